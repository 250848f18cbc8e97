package app.camera;

import android.hardware.camera2.CameraDevice;

/**
 * Deferred delivery of a device error: passes the same device and error code to the wrapped
 * callback on the executor's thread.
 */
public final class ErrorTask implements Runnable {

    /** Dispatcher whose wrapped callback receives the error. */
    public final CameraDeviceCompat.DeviceStateDispatcher wrapper;

    /** The camera that reported the error. */
    public final CameraDevice device;

    /** The error code reported by the camera. */
    public final int errorCode;

    public ErrorTask(CameraDeviceCompat.DeviceStateDispatcher wrapper, CameraDevice device, int errorCode) {
        this.wrapper = wrapper;
        this.device = device;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        wrapper.callback.onError(device, errorCode);
    }
}
