/*
 * Stores a new adjustment value as the transform in the photo editor manager's state, then asks
 * the manager to apply the changes.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.flow.update

class UpdateAdjustmentState(val fragment: PhotoEditorFragment) : (adjustment.AdjustmentValue) -> Unit {
    override operator fun invoke(it: adjustment.AdjustmentValue) {
        val manager = fragment.photoEditorManager
        // update repeats the copy until its compare-and-set succeeds, so the new transform is in
        // the state before applyChanges runs.
        manager._state.update { current -> current.copy(transform = it) }
        manager.applyChanges()
    }
}
