/*
 * Shows a delete confirmation dialog built from R.layout.dialog_delete with two buttons.
 * onCreateView checks the layout's required children and builds the binding. onViewCreated then
 * attaches click handlers to that binding. The owner must set confirmAction before the confirm
 * button is tapped.
 */
package ui.deletedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.TwoButtonBinding
import com.google.android.material.button.MaterialButton
import com.weldevo.bestmirror.R
import kotlin.properties.Delegates

class DeleteDialogFragment : BaseDialogFragment() {

    /**
     * Throws IllegalStateException if read before onCreateView has assigned it.
     */
    private var binding: TwoButtonBinding by Delegates.notNull()
    /**
     * If this is left unset, a tap on the second button throws
     * UninitializedPropertyAccessException instead of running anything.
     */
    lateinit var confirmAction: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_delete, container, false)
        // Every required child must be present; the first missing one is reported
        var missingId = R.id.background
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.background) != null) {
            missingId = R.id.cancel
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel)
            if (cancelButton != null) {
                missingId = R.id.delete
                val deleteButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.delete)
                if (deleteButton != null) {
                    missingId = R.id.message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.message) != null) {
                        // The background and message views are only checked for presence. The
                        // binding keeps the root plus the cancel and delete buttons.
                        binding = TwoButtonBinding(view as ConstraintLayout, cancelButton, deleteButton)
                        return binding.root
                    }
                }
            }
        }
        // Reports the resource's full name, such as package:id/cancel, rather than its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.setOnClickListener { this@DeleteDialogFragment.dismiss() }
        // Runs the action before dismissing, so it executes even though the dialog then closes.
        binding.secondButton.setOnClickListener {
            confirmAction()
            this@DeleteDialogFragment.dismiss()
        }
    }

    companion object
}
