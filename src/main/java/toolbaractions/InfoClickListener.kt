package toolbaractions

import android.view.View
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment

/**
 * The back arrow of the feed's toolbar: the feed closes. [kind] is the case of the click handler
 * this one was split from.
 */
class InfoClickListener(val kind: Int, private val fragment: RevisionFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigateUp()
    }
}
