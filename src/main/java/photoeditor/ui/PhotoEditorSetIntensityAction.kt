/*
 * Slider callback that forwards each float to uCropManager.setValue unchanged, with no range check
 * or rounding here.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

private class PhotoEditorSetIntensityAction(private val fragment: PhotoEditorFragment) : (Float) -> Unit {
    override fun invoke(floatValue: Float) {
        fragment.uCropManager.setValue(floatValue)
    }
}
