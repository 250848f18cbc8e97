/*
 * Callback that forwards each new slider value to the GPU image manager's updateValue.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class OnAdjustValueChanged(private val fragment: PhotoEditorFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
