/*
 * Forwards each slider value unchanged to the fragment's gpuImageManager.updateValue, with no
 * clamping or conversion here.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class SetSliderValueLambda(private val fragment: PhotoEditorFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
