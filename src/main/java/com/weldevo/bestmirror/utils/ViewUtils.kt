package com.weldevo.bestmirror.utils

import android.view.View

/**
 * Small view helpers.
 */
object ViewUtils {

    /** Shows [view], or hides it without keeping its space. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
