/*
 * Shows an ExitDialogFragment on the fragment's child fragment manager under the tag "exitDialog",
 * with InvokeExitHandlerAction as its dismiss callback.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import app.exitdialog.ExitDialogFragment

internal class HandlePremiumItemReference(
    private val receiver: Any?
) : () -> Unit {
    /**
     * Casts on every access, so a receiver that is not a PhotoEditorFragment throws
     * ClassCastException.
     */
    private val fragment: PhotoEditorFragment
        get() = receiver as PhotoEditorFragment

    override fun invoke() {
        val fragment = fragment
        val onDismiss = InvokeExitHandlerAction(fragment)
        val dialog = ExitDialogFragment()
        dialog.onDismiss = onDismiss
        dialog.show(fragment.childFragmentManager, "exitDialog")
    }

}
