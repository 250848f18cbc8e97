/*
 * Keeps a MotionLayout and a duration, and on run sets that duration on the layout's transition.
 */
package motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.internal.Intrinsics;

public final class JumpToEndRunnable implements Runnable {

    public final MotionLayout layout;
    public final long durationMs;

    public JumpToEndRunnable(MotionLayout layout, long durationMs) {
        this.layout = layout;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        MotionLayout layout = this.layout;
        Intrinsics.checkNotNullParameter(layout, "$this_jumpToEnd");
        // The cast to int keeps only the low 32 bits, so durations above Integer.MAX_VALUE
        // milliseconds wrap around.
        layout.setTransitionDuration((int) durationMs);
    }
}
