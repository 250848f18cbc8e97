package photoeditor.text

/**
 * A dialog that sets up its own window once it is shown.
 */
abstract class BaseDialogFragment : app.base.HiltDialogFragment() {

    abstract fun setupDialogWindow()

    override fun onStart() {
        super.onStart()
        setupDialogWindow()
    }
}
