/*
 * Composable body that forwards the fragment, the tool, and the tool-change, confirm and cancel
 * callbacks to PhotoEditorFragment.renderRotationControls.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.r1_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import photoeditor2.PhotoEditorItem

class ToolContent(
    private val fragment: PhotoEditorFragment,
    private val tool: PhotoEditorItem,
    private val onToolChange: (PhotoEditorItem) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Like SliderWrapperContent, this ignores p2 and has no skip check. changedBits is ORed
        // with 1 before r1_2.f, so 6 becomes 7.
        PhotoEditorFragment.renderRotationControls(
            fragment,
            tool,
            onToolChange,
            onConfirm,
            onCancel,
            p1,
            r1_2.f(changedBits or 1)
        )
    }
}
