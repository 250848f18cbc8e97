package app.core.snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a short snackbar with [message] over [view], above the view with [anchorViewId]. */
fun Context.showSnackbar(view: View, message: String, anchorViewId: Int) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    // Anchored only when the anchor is on screen; otherwise the snackbar sits at the bottom.
    if (view.rootView.findViewById<View>(anchorViewId) != null) {
        snackbar.setAnchorView(anchorViewId)
    }
    snackbar.show()
}
