package photoeditor.text

import androidx.fragment.app.DialogFragment

/** A dialog that sizes its own window once the window is shown. */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun setupDialogWindow()

    override fun onStart() {
        super.onStart()
        setupDialogWindow()
    }
}
