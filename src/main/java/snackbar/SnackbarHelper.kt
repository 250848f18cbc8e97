package snackbar

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Displays a Snackbar with a message and an optional action.
 *
 * This extension function provides a convenient way to show a Snackbar within a
 * Fragment context. It sets the message, the action button and an optional callback,
 * and finally displays the Snackbar.
 *
 * The Snackbar will be attached to the nearest CoordinatorLayout or root view (FrameLayout)
 * found in the view hierarchy.
 *
 * @param view          The view used to determine the best parent container for the Snackbar.
 * @param message       The message to display in the Snackbar.
 * @param anchorViewId  Optional ID of a view to anchor the Snackbar to. If provided, the
 *                      Snackbar will be positioned relative to this view.
 * @param duration      The duration for which the Snackbar will be displayed.
 *                      Defaults to [Snackbar.LENGTH_SHORT].
 * @param actionText    The text to display on the Snackbar's action button. If null,
 *                      no action button will be shown.
 * @param actionHandler The lambda to be executed when the action button is clicked.
 *                      This is only relevant if `actionText` is not null.
 * @param onShown       An optional callback to be invoked when the Snackbar is shown.
 *
 */
fun ViewComponentManager.FragmentContextWrapper.showSnackbar(
    view: ViewGroup,
    message: String,
    anchorViewId: Int? = null,
    duration: Int = Snackbar.LENGTH_SHORT,
    actionText: Int? = null,
    actionHandler: (() -> Unit)? = null,
    onShown: (() -> Unit)? = null,
) {
    // Create the Snackbar with its message and duration; an exception is thrown
    // if no CoordinatorLayout or content FrameLayout is found above the view.
    val mSnackbar = Snackbar.make(view, message, duration)

    // Anchor the Snackbar to a specified view if provided.
    if (anchorViewId != null) {
        // The Snackbar is then placed above the view with this id instead of at the bottom of its
        // parent.
        mSnackbar.setAnchorView(anchorViewId)
    }
    // Get the text for the action button if provided.
    val actionTextString: String? = actionText?.let { getString(it) }

    // The action button is shown only if action text is provided; a click also dismisses the Snackbar.
    mSnackbar.setAction(actionTextString) { actionHandler?.invoke() }

    // Add a callback invoked when the Snackbar is shown.
    mSnackbar.addCallback(ActionCallback(onShown))

    // Display the Snackbar using the SnackbarManager.
    mSnackbar.show()
}
