/*
 * Callback that takes a PhotoEditorItem and passes it straight to the fragment's
 * uCropManager.selectItem. No editor command is dispatched first.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.PhotoEditorItem

private class PhotoEditorSelectItemAction(private val fragment: PhotoEditorFragment) : (PhotoEditorItem) -> Unit {
    override fun invoke(item: PhotoEditorItem) {
        fragment.uCropManager.selectItem(item)
    }
}
