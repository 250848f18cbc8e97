package com.weldevo.bestmirror.features.photoeditor.presentation

import android.view.View

/**
 * An inactive toolbar icon is dimmed and ignores clicks.
 */
fun View.setActive(isActive: Boolean) {
    isEnabled = isActive
    alpha = if (isActive) 1f else 0.4f
}
