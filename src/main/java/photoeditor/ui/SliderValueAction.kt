/*
 * Forwards each slider value it receives to the fragment's gpuImageManager.updateValue.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class SliderValueAction(
    val fragment: PhotoEditorFragment,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
