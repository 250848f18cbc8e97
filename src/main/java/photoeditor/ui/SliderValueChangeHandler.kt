/*
 * Passes each new slider float straight to the GPU image manager's updateValue, with no clamping
 * or rounding.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class SliderValueChangeHandler(val fragment: PhotoEditorFragment) : (Float) -> Unit {
    override operator fun invoke(floatValue: Float) {
        fragment.gpuImageManager.updateValue(floatValue)
    }
}
