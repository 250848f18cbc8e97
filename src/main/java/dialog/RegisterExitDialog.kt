/*
 * The confirm callback is given through newInstance and kept only in a field, not in the
 * fragment's arguments.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogExitBinding

/** Asks whether to leave the registration; [onExit] runs when the user confirms. Cancel only closes the dialog. */
class RegisterExitDialog : DialogFragment() {

    /**
     * Stays null when the system recreates the fragment through its no-argument constructor, so
     * confirm then only dismisses.
     */
    private var onExit: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogExitBinding.inflate(inflater, container, false)
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // Dismisses before calling back, so the callback runs with the dialog already closing.
            dismiss()
            onExit?.invoke()
        }
        return binding.root
    }

    companion object {
        fun newInstance(onExit: () -> Unit) = RegisterExitDialog().apply { this.onExit = onExit }
    }
}
