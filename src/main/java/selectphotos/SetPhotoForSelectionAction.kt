/*
 * Writes a photo path and selected flag into whichever slot is active, checking top before bottom,
 * and throws if neither slot is active.
 */
package selectphotos

import com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel

fun StepSelectPhotosViewModel.setPhotoForSelection(
    photoPath: String,
    selected: Boolean
) {
    val top = currentState().top
    val bottom = currentState().bottom
    // If both slots are active, only top is changed.
    when {
        top.active -> updateState {
            it.copy(top = top.copy(photoPath = photoPath, selected = selected))
        }
        bottom.active -> updateState {
            it.copy(bottom = bottom.copy(photoPath = photoPath, selected = selected))
        }
        else -> throw IllegalArgumentException("setPhotoForSelection() was called but no photo is selected")
    }
    StepSelectPhotosViewModel.updateEnabled(this)
}
