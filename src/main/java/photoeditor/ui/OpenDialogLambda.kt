/*
 * Callback that calls the fragment's save() and does nothing else.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class OpenDialogLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.save()
    }
}
