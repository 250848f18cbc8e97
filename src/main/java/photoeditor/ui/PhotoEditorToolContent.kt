/*
 * Composable content that renders the fragment's editor state for selectedTool, with
 * onToolSelected as the selection callback.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditorStatus

internal class PhotoEditorToolContent(
    private val fragment: PhotoEditorFragment,
    private val selectedTool: EditorStatus,
    private val onToolSelected: (EditorStatus) -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        with(fragment) {
            // Ignores p2 and sends changedBits again with bit 0 set, forcing this call to
            // recompose.
            renderEditorState(
                selectedTool,
                onToolSelected,
                p1,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
