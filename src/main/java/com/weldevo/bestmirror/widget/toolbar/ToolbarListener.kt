package com.weldevo.bestmirror.widget.toolbar

/**
 * Receives the clicks of a [ToolbarWidget]: the back icon and the two optional action icons.
 */
interface ToolbarListener {
    fun onBack()
    fun onShare() {}
    fun onDelete() {}
}
