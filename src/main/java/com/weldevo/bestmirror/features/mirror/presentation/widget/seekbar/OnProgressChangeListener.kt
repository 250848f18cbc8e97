package com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar

/**
 * Told each progress value a [SeekBarWidget] reaches.
 */
interface OnProgressChangeListener {
    fun onProgressChanged(value: Int)
}
