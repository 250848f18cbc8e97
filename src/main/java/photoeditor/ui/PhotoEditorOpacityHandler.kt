/*
 * Float callback that forwards each received value, unchanged, to the fragment's GPU image manager
 * through updateValue.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorOpacityHandler(
    private val fragment: PhotoEditorFragment
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.gpuImageManager.updateValue(value)
    }
}
