/*
 * Opens the fragment's text dialog on each invocation, as a no-argument callback object.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class ShowAddTextDialogReference(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.showTextDialog()
    }
}
