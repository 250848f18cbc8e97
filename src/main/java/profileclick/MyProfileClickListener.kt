package profileclick

import android.view.View
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment

/**
 * The avatar in the feed's toolbar opens my profile. [kind] is the case of the click handler this
 * one was split from.
 */
class MyProfileClickListener(private val fragment: RevisionFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigate(R.id.action_revision_fragment_to_profile_fragment)
    }
}
