/*
 * Passes each slider value straight to the GPU image manager's updateValue, with no clamping or
 * conversion.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class FloatValueChangeHandler(private val fragment: PhotoEditorFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
