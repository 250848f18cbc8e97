/*
 * Wraps a CameraDevice in a session configurator chosen by SDK level, and supplies a state
 * callback that re-posts device events to an executor. The constructor builds
 * Api28SessionConfigurator without a handler on SDK 28 and later, Api24SessionConfigurator on 24
 * to 27, and LegacySessionConfigurator below 24. The last two receive the given Handler wrapped in
 * a HandlerHolder. All three are assignable to deviceImpl. Disconnect and error events reach the
 * wrapped callback through StateTask type 0 and ErrorTask.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraDevice.StateCallback;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

import app.callbacks.DeviceRunnable;
import app.callbacks.DispatchRunnable;
import app.executor.CameraExecutor;
import app.params.SessionConfig;

public final class CameraDeviceCompat {

    public final LegacySessionConfigurator deviceImpl;

    /**
     * Contract for creating a capture session from a SessionConfig; access failures are declared
     * as CameraAccessExceptionCompat.
     */
    public interface SessionConfigurator {
        void configureSession(SessionConfig sessionConfig)
                throws CameraAccessExceptionCompat;
    }

    /** Forwards every device state callback to the wrapped callback on the given executor. */
    public static final class DeviceStateDispatcher extends StateCallback {
        public final Executor executor;
        public final StateCallback callback;

        public DeviceStateDispatcher(CameraExecutor executor, StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public final void onOpened(CameraDevice device) {
            // The device is captured in the task; the wrapped callback hears of the event only
            // when the executor runs it.
            DispatchRunnable openedTask = new DispatchRunnable(this, 1, device);
            executor.execute(openedTask);
        }

        @Override
        public final void onClosed(CameraDevice device) {
            DeviceRunnable closedTask = new DeviceRunnable(this, 2, device);
            executor.execute(closedTask);
        }

        @Override
        public final void onDisconnected(CameraDevice device) {
            // Type 0 is StateTask's disconnect branch, which calls onDisconnected on callback with
            // this device.
            StateTask disconnectedTask = new StateTask(this, 0, device);
            executor.execute(disconnectedTask);
        }

        @Override
        public final void onError(CameraDevice device, int error) {
            // The error code is captured together with the device, so the delayed call receives
            // the value reported now.
            ErrorTask errorTask = new ErrorTask(this, device, error);
            executor.execute(errorTask);
        }
    }

    public CameraDeviceCompat(@NonNull CameraDevice device,
            @NonNull Handler compatHandler) {
        // Checked from newest to oldest, so a device on SDK 30, for example, takes the first
        // branch and its handler is never used.
        if (Build.VERSION.SDK_INT >= 28) {
            deviceImpl = new Api28SessionConfigurator(device);
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                deviceImpl = new Api24SessionConfigurator(device,
                        new BaseSessionConfigurator.HandlerHolder(compatHandler));
            } else {
                deviceImpl =
                        new LegacySessionConfigurator(device, new BaseSessionConfigurator.HandlerHolder(compatHandler));
            }
        }
    }
}
