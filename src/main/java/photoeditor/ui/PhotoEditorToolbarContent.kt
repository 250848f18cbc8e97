/*
 * Wraps the fragment's renderConfirmBar as a composable lambda, passing the two stored callbacks
 * and the composer.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorToolbarContent(
    private val fragment: PhotoEditorFragment,
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0x01 of the stored changedFlags and passes them through updateChangedFlags.
        // This, not invoke's argument, becomes the changed value.
        fragment.renderConfirmBar(onPrimary, onSecondary, composer, updateChangedFlags(changedFlags or 0x01))
    }
}
