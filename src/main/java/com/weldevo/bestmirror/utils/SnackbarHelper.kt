package com.weldevo.bestmirror.utils

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a message at the bottom of [view], with an optional action such as "retry".
 */
object SnackbarHelper {

    @JvmStatic
    fun showSnackbar(context: Context, view: View, message: String, actionText: Int? = null, action: (() -> Unit)? = null) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (actionText != null && action != null) {
            snackbar.setAction(context.getString(actionText)) { action() }
        }
        snackbar.show()
    }
}
