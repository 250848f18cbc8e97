package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.weldevo.bestmirror.features.revision.comparisonpreview.presentation.ComparisonPreviewFragment

/**
 * "Continue" on the comparison preview: the screen that opened it is told through the result
 * `comparison_preview_continue_request_key`, and the preview closes. [kind] is the case of the
 * click handler this one was split from.
 */
class ContinueClickListener(val kind: Int, private val fragment: ComparisonPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setFragmentResult("comparison_preview_continue_request_key", bundleOf())
        fragment.navigateBack()
    }
}
