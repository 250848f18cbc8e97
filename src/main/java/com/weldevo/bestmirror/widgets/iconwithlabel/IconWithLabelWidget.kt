package com.weldevo.bestmirror.widgets.iconwithlabel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A button of an icon over its label; the layouts give it both as child views. */
class IconWithLabelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
