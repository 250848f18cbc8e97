package com.weldevo.bestmirror.features.revision.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import toolbarevents.ToolbarListener

/**
 * The toolbar of the revision screens: a close icon that asks the screen before leaving. Clicks
 * are dropped while no listener is set.
 */
class RevisionToolbarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var listener: ToolbarListener? = null

    val closeIcon = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { listener?.showExitDialog() }
    }

    init {
        addView(closeIcon)
    }

    fun setListener(listener: ToolbarListener) {
        this.listener = listener
    }
}
