/*
 * Composable content that renders the fragment's options list with the captured color, selection
 * callback, dismiss callback and apply callback.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import coloroptions.ColorOption
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorBottomContent(
    private val fragment: PhotoEditorFragment,
    private val colorValue: ColorOption,
    private val onColorSelected: (ColorOption) -> Unit,
    private val onDismiss: () -> Unit,
    private val onApply: () -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        with(fragment) {
            // p2 is ignored: the captured changedBits are passed again with bit 0 set, which
            // Compose reads as a forced recomposition.
            renderOptionsList(
                colorValue,
                onColorSelected,
                onDismiss,
                onApply,
                p1,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
