/*
 * Dismisses the add-text dialog on a fling whose vertical velocity exceeds 200 pixels per second
 * downward.
 */
package photoeditor.text

import android.view.GestureDetector
import android.view.MotionEvent

class FlingDismissListener(private val fragment: AddTextDialogFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY > 200) {
            fragment.dismiss()
        }
        // Returns the superclass result, so the fling is not reported as consumed.
        return super.onFling(e1, e2, velocityX, velocityY)
    }
}
