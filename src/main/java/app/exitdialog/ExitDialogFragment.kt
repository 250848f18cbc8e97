package app.exitdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogExitBinding

class ExitDialogFragment : BaseDialogFragment() {

    // Binding kept in an auto-cleaned value holder
    private var binding: DialogExitBinding by autoCleaned()

    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog adds the returned root view itself.
        binding = DialogExitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancel.setOnClickListener {
            dismiss()
        }

        binding.confirm.setOnClickListener {
            // Closes the dialog and then leaves through the caller's onDismiss; without one it
            // finishes the hosting activity (requireActivity throws if no longer attached).
            dismiss()
            onDismiss?.invoke() ?: requireActivity().finish()
        }
    }

    companion object
}
