/*
 * Shows a new ExitDialogFragment in the fragment's child manager under the tag exitDialog on each
 * invocation, with InvokeExitHandlerAction as its dismiss handler.
 */
package photoeditor.ui

import app.exitdialog.ExitDialogFragment
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class ShowExitDialogReference(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        ExitDialogFragment().apply {
            onDismiss = InvokeExitHandlerAction(fragment)
        }.show(fragment.childFragmentManager, "exitDialog")
    }
}
