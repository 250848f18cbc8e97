/*
 * Wraps the fragment's renderFilterBar as a composable lambda, passing onUndo, onRedo and onSave
 * in that order with the composer.
 */
package photoeditor.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorBarsContent(
    private val fragment: PhotoEditorFragment,
    private val onUndo: () -> Unit,
    private val onRedo: () -> Unit,
    private val onSave: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value comes from the stored changedFlags with bit 0x01 set, run through
        // updateChangedFlags, rather than from invoke's argument.
        fragment.renderFilterBar(onUndo, onRedo, onSave, composer, updateChangedFlags(changedFlags or 0x01))
    }
}
