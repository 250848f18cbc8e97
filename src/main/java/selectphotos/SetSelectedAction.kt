/*
 * Makes one slot active and the other inactive, or both inactive for NONE, and for TOP or BOTTOM
 * then sends that slot on events.
 */
package selectphotos

import com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel
import selectphotos.model.PhotoSide

suspend fun StepSelectPhotosViewModel.setSelected(
    side: PhotoSide
) {
    // Both slots are read once, so each branch copies from the same snapshot.
    val top = currentState().top
    val bottom = currentState().bottom
    when (side) {
        PhotoSide.TOP -> {
            updateState {
                it.copy(top = top.copy(active = true), bottom = bottom.copy(active = false))
            }
            // The snapshot taken before the update is sent, so its active flag holds the old
            // value.
            events.send(top)
        }
        PhotoSide.BOTTOM -> {
            updateState {
                it.copy(top = top.copy(active = false), bottom = bottom.copy(active = true))
            }
            events.send(bottom)
        }
        PhotoSide.NONE -> {
            updateState {
                it.copy(top = top.copy(active = false), bottom = bottom.copy(active = false))
            }
        }
    }
}
