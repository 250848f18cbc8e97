package com.weldevo.bestmirror.widget.seekbar

/**
 * Told each progress value a [SeekBarWidget] reaches.
 */
interface OnProgressChangeListener {
    fun onProgressChanged(value: Int)
}
