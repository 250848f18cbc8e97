/*
 * Wraps the fragment's renderCancelApplyBar as a composable lambda, passing the two stored
 * callbacks and the composer.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorActionsContent(
    private val fragment: PhotoEditorFragment,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value sent on is the stored changedFlags with bit 0x01 set, passed through
        // updateChangedFlags, rather than invoke's own argument.
        fragment.renderCancelApplyBar(onPrimary, onSecondary, composer, updateChangedFlags(changedFlags or 0x01))
    }
}
