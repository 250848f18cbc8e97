/*
 * Holds Camera2 capture-request options and at most one completer waiting for those options to
 * take effect. getCaptureRequestOptions snapshots the options, tagged with the completer's hash so
 * CaptureResultListener can recognise a result from that request. updateOptions swaps in a new
 * completer and, when active, posts an update to the host. When inactive, pendingUpdate defers the
 * update until ControlToggleTask activates the control.
 */
package camera2control;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.j1_2;

import java.util.concurrent.Executor;

import app.callbacks.CameraControlHost;
import app.callbacks.ControlUpdateTask;
import executors.CameraExecutor;
import futures.FutureAdapter;
import options.Camera2Options;

public final class Camera2Control {
    public final CameraControlHost camera;
    public final Executor executor;
    public final CaptureResultListener captureCallback;
    public boolean active;
    public final Object lock;
    public Camera2Options.Builder options;
    /**
     * Set when options change while inactive; cleared once an update is posted.
     */
    public boolean pendingUpdate;
    public FutureAdapter.CompleterFuture<Void> completer;

    public Camera2Control(final CameraControlHost camera, final CameraExecutor executor) {
        this.lock = new Object();
        this.options = new Camera2Options.Builder();
        this.captureCallback = new CaptureResultListener(this);
        this.active = false;
        this.pendingUpdate = false;
        this.camera = camera;
        this.executor = executor;
    }

    public final Camera2Options getCaptureRequestOptions() {
        synchronized (this.lock) {
            if (this.completer != null) {
                // onCaptureCompleted compares this tag against completer.hashCode() to decide
                // whether a result completes the pending future.
                this.options.mutableConfig.E(Camera2Options.TAG_OPTION, this.completer.hashCode());
            }
            return new Camera2Options(j1_2.A(this.options.mutableConfig));
        }
    }

    public final void updateOptions(final FutureAdapter.CompleterFuture<Void> completer) {
        this.pendingUpdate = true;
        FutureAdapter.CompleterFuture<Void> completer2;
        if ((completer2 = this.completer) == null) {
            completer2 = null;
        }
        this.completer = completer;
        if (this.active) {
            final CameraControlHost camera = this.camera;
            camera.executor.execute(new ControlUpdateTask(camera, 0));
            this.pendingUpdate = false;
        }
        // The replaced completer fails with OperationCanceledException, so its caller learns its
        // options were superseded; this runs only after the new completer is stored.
        if (completer2 != null) {
            completer2.setException((Throwable)new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
    }
}
