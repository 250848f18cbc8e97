/*
 * Commits the fragment's uCropManager state without dispatching any editor command first.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

private class PhotoEditorConfirmAction(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.uCropManager.commitState()
    }
}
