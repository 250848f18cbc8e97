package exitdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.weldevo.bestmirror.features.photoeditor.databinding.DialogExitBinding

/**
 * Asks whether to leave adding a comparison; [listener] runs when the user confirms. Cancel only
 * closes the dialog.
 */
class AddComparisonExitDialog : DialogFragment() {

    var listener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogExitBinding.inflate(inflater, container, false)
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            dismiss()
            listener?.invoke()
        }
        return binding.root
    }
}
