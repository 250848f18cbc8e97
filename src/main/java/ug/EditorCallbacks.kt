package ug

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R

/**
 * A premium item was picked in the editor: the sale screen offers premium.
 */
fun handleEditorCallback(activity: Activity) {
    (activity as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment
        ?.findNavController()
        ?.navigate(R.id.sale_fragment)
}
