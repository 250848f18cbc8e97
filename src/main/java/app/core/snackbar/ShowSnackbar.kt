package app.core.snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a short snackbar with [message] over [view], above the view with [anchorViewId]. */
fun Context.showSnackbar(view: View, message: String, anchorViewId: Int) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    // The anchor is looked up on the whole screen, as it need not be inside the snackbar's
    // parent; without it on screen the snackbar sits at the bottom.
    view.rootView.findViewById<View>(anchorViewId)?.let { snackbar.anchorView = it }
    snackbar.show()
}
