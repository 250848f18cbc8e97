/*
 * Composable content lambda that redraws the fragment's toolbar with the two stored callbacks and
 * the Composer it is given.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorSectionContent(
    private val fragment: PhotoEditorFragment,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(it: Composer, param: Int) {
        // The force bit is set in changed, e.g. 4 becomes 5, so this call is not skipped; param is
        // unused.
        fragment.renderToolbar(
            onFirstAction,
            onSecondAction,
            it,
            updateChangedFlags(changed or 1)
        )
    }
}
