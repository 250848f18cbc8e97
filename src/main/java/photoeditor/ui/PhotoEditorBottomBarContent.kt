/*
 * Composable content lambda that redraws the fragment's navigation bar with the three stored
 * callbacks, passing on the Composer it is given.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorBottomBarContent(
    private val fragment: PhotoEditorFragment,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(it: Composer, param: Int) {
        // The lowest bit is ORed into changed, so 6 becomes 7; Compose reads it as a force flag,
        // and param is ignored.
        fragment.renderNavigationBar(
            onFirstAction,
            onSecondAction,
            onThirdAction,
            it,
            updateChangedFlags(changed or 1)
        )
    }
}
