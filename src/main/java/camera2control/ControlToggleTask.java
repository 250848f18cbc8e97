/*
 * Runnable that, by kind, either forwards a boolean to ac_2.a_2.f or applies an active flag to a
 * Camera2Control. Turning the control on posts any deferred update to the host's executor. Turning
 * it off fails the pending completer and drops it.
 */
package camera2control;

import androidx.camera.core.CameraControl;

import com.yandex.mobile.ads.impl.ac_2;

import app.callbacks.CameraControlHost;
import app.callbacks.ControlUpdateTask;

public final class ControlToggleTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ControlToggleTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object target = this.target;
        switch (kind) {
            default: {
                ac_2.a_2.f((ac_2.a_2)target, flag);
                return;
            }
            case 0: {
                final Camera2Control camera2Control = (Camera2Control)target;
                // If the value is unchanged, nothing happens, so repeated toggles neither repost
                // updates nor cancel twice.
                if (camera2Control.active != flag) {
                    // Assigns the new state and branches on it in one step.
                    if (camera2Control.active = flag) {
                        // Apply an update that was requested while the control was inactive.
                        if (camera2Control.pendingUpdate) {
                            final CameraControlHost camera3 = camera2Control.camera;
                            camera3.executor.execute(new ControlUpdateTask(camera3, 0));
                            camera2Control.pendingUpdate = false;
                        }
                    }
                    else if (camera2Control.completer != null) {
                        camera2Control.completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                        camera2Control.completer = null;
                    }
                }
            }
        }
    }
}
