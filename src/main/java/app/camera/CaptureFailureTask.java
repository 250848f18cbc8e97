/*
 * Runs one three-argument callback call when run() executes. run() casts target and the three
 * arguments for the branch chosen by taskType and makes that call. Type 0 delivers a capture
 * failure from a CameraSessionCallbacks.CaptureCallbackAdapter to the callback it wraps, passing
 * session, request and failure in that order. Every other code takes the default branch.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

public final class CaptureFailureTask implements Runnable {

    /** Object the dispatched call is made on. */
    public final Object target;

    /** First argument of the dispatched call. */
    public final Object arg1;

    /** Second argument of the dispatched call. */
    public final Object arg2;

    /** Third argument of the dispatched call. */
    public final Object arg3;

    /** Selects which call {@link #run()} dispatches. */
    public final int taskType;

    /**
     * taskType comes last here, unlike CallbackTask, ConfigureTask and StateTask, which take it
     * second.
     */
    public CaptureFailureTask(Object target, Object arg1, Object arg2, Object arg3, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                final CameraCaptureSession arg1 = (CameraCaptureSession) this.arg1;
                final CaptureRequest arg2 = (CaptureRequest) this.arg2;
                final CaptureFailure arg3 = (CaptureFailure) this.arg3;
                final CameraSessionCallbacks.CaptureCallbackAdapter target = (CameraSessionCallbacks.CaptureCallbackAdapter) this.target;
                target.callback.onCaptureFailed(arg1, arg2, arg3);
                break;
            default:
                // Any code other than 0 hands target and the three arguments to a static method of
                // the target's type.
                com.applovin.exoplayer2.h.q_2.a_2.a((com.applovin.exoplayer2.h.q_2.a_2) this.target,
                        (com.applovin.exoplayer2.h.q_2) this.arg1, (com.applovin.exoplayer2.h.j_2) this.arg2,
                        (com.applovin.exoplayer2.h.m_2) this.arg3);
                break;
        }
    }
}
