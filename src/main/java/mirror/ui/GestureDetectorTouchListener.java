/*
 * Forwards each non-null touch event on a view to a wrapped GestureDetectorCompat and returns its
 * result as whether the touch was consumed.
 */
package mirror.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import kotlin.jvm.internal.Intrinsics;

public final class GestureDetectorTouchListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureDetector;

    public GestureDetectorTouchListener(GestureDetectorCompat gd) {
        super();
        this.gestureDetector = gd;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GestureDetectorCompat gestureDetector = this.gestureDetector;
        Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        // A null event is never forwarded, and the touch is reported as not consumed.
        if (event != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
