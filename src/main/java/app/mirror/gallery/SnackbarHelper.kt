package app.mirror.gallery

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Snackbar with an action for the mirror gallery. */
object SnackbarHelper {

    /**
     * [actionListener] runs when the action is tapped; [onDismissedListener] runs when the snackbar
     * goes away any other way.
     */
    fun showSnackbar(
        context: Context,
        view: View,
        text: String,
        anchorViewId: Int,
        actionTextResId: Int,
        onDismissedListener: () -> Unit,
        actionListener: () -> Unit,
    ) {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (view.rootView.findViewById<View>(anchorViewId) != null) {
            snackbar.setAnchorView(anchorViewId)
        }
        snackbar.setAction(context.getString(actionTextResId)) { actionListener() }
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION) {
                    onDismissedListener()
                }
            }
        })
        snackbar.show()
    }
}
