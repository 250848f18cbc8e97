/*
 * Runs the optional action each time the Snackbar is shown; null does nothing.
 */
package snackbar

import com.google.android.material.snackbar.Snackbar

class ActionCallback(private val action: (() -> Unit)?) : Snackbar.Callback() {
    override fun onShown(snackbar: Snackbar?) {
        action?.invoke()
    }
}
