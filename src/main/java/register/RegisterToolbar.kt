/*
 * Builds the register toolbar in code as a frame with two image views, back at the start edge and
 * close at the end edge, both forwarding clicks to one OnBackPressedListener that is supplied
 * later through setListener.
 */
package register

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import common.OnBackPressedListener

/** The register screen's toolbar: a back icon and a close icon. Clicks are dropped while no listener is set. */
class RegisterToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Null until setListener is called; each click reads it at click time, so a listener set after
     * init still receives clicks.
     */
    private var listener: OnBackPressedListener? = null

    init {
        addView(ImageView(context).apply {
            setImageResource(android.R.drawable.ic_media_previous)
            setOnClickListener { listener?.onBackPress() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))
        addView(ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { listener?.onCloseButtonClick() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
    }

    /**
     * Replaces any earlier listener; no call here clears it again.
     */
    fun setListener(listener: OnBackPressedListener) {
        this.listener = listener
    }
}
