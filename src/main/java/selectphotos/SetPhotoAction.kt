/*
 * Stores a photo path on the top or bottom slot of the view model state and clears that slot's
 * selected flag, then calls updateEnabled; NONE throws instead.
 */
package selectphotos

import com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel
import selectphotos.model.PhotoSide

fun StepSelectPhotosViewModel.setPhoto(
    side: PhotoSide,
    photoPath: String
) {
    when (side) {
        PhotoSide.TOP -> {
            // The top slot is read before updateState, so the update copies this snapshot.
            val top = currentState().top
            updateState {
                it.copy(top = top.copy(photoPath = photoPath, selected = false))
            }
        }
        PhotoSide.BOTTOM -> {
            // The bottom photo is read from the current state when the update runs
            updateState {
                it.copy(bottom = currentState().bottom.copy(photoPath = photoPath, selected = false))
            }
        }
        PhotoSide.NONE -> throw IllegalArgumentException("setPhoto() was called but type is NONE")
    }
    // Reached only for TOP or BOTTOM, because NONE throws first.
    StepSelectPhotosViewModel.updateEnabled(this)
}
