/*
 * Routes a view's touch events into a gesture detector. The int variant chosen at construction
 * decides how target and extra are cast and which check runs first. Variant 0 drops touches while
 * the mirror fragment is paused. Any other variant first notifies the owner's optional listener.
 */
package mirror.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import app.mirror.panel.PanelState.MirrorMode;
import app.touch.DetectorListener;
import app.touch.DetectorOwner;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes touch events to a gesture detector; the variant selects the owner and detector types.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    /**
     * Fixed at construction. If the variant does not match the runtime types of target and extra,
     * the first touch throws a ClassCastException.
     */
    public final int variant;
    public final Object target;
    public final Object extra;

    public GestureTouchListener(Object target, int variant, Object extra) {
        super();
        this.variant = variant;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Variant 0 expects a MirrorFragment and GestureDetectorCompat; any other a DetectorOwner
        // and GestureDetector.
        switch (variant) {
            case 0: {
                MirrorFragment this$0 = (MirrorFragment) target;
                GestureDetectorCompat gestureDetector = (GestureDetectorCompat) extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
                // In pause mode, or for a null event, false is returned and the touch stays
                // unconsumed, so the detector never sees it.
                if (this$0.getMirrorMode() != MirrorMode.PAUSE && event != null) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
            default: {
                DetectorOwner this$0 = (DetectorOwner) target;
                GestureDetector detector = (GestureDetector) extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(detector, "$mDetector");
                // The listener may be null. The detector gets the event either way, after the
                // notification.
                DetectorListener listener = this$0.listener;
                if (listener != null) {
                    listener.onTouched();
                }
                return detector.onTouchEvent(event);
            }
        }
    }
}
