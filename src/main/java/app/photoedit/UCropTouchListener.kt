package app.photoedit

import android.view.MotionEvent
import android.view.View

/**
 * Blocks the crop view's gestures while the manager has them off, and records a history step when
 * a gesture ends.
 */
class UCropTouchListener(private val manager: UCropManager) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!manager.gestureEnabled) return true
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view.post { manager.commitState() }
        }
        return false
    }
}
