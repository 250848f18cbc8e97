package mirror.ui;

import android.view.MotionEvent;
import android.view.View;

import app.gesture.GestureDetectorWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class GestureDetectorTouchListener implements View.OnTouchListener {
    public final GestureDetectorWrapper gestureDetector;

    public GestureDetectorTouchListener(GestureDetectorWrapper gd) {
        super();
        this.gestureDetector = gd;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        GestureDetectorWrapper gestureDetector = this.gestureDetector;
        Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        // A null event is reported as not consumed; otherwise the detector decides.
        if (event != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
