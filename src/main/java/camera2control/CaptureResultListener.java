/*
 * Listens for completed captures and completes Camera2Control's pending future when the request's
 * tag maps the key "Camera2CameraControl" to that completer's hashCode. Any other result leaves
 * the future pending.
 */
package camera2control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.w1_2;

import app.callbacks.CameraControlHost;
import futures.FutureAdapter;

public final class CaptureResultListener implements CameraControlHost.CaptureResultCallback {

    public final Camera2Control camera2Control;

    public CaptureResultListener(Camera2Control camera2Control) {
        this.camera2Control = camera2Control;
    }

    // Completes the pending future once a result carries its tag.
    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        FutureAdapter.CompleterFuture completerFuture;
        Object tag;
        Integer num;
        Camera2Control camera2Control = this.camera2Control;
        // Each test short-circuits: no pending completer, a tag that is not a w1_2, a missing
        // entry, or a different hash all leave completerFuture null.
        if (camera2Control.completer == null || !((tag = totalCaptureResult.getRequest().getTag()) instanceof w1_2) || (num = (Integer) ((w1_2) tag).a("Camera2CameraControl")) == null || !num.equals(Integer.valueOf(camera2Control.completer.hashCode()))) {
            completerFuture = null;
        } else {
            completerFuture = camera2Control.completer;
            // Cleared before set is called, so a later result with the same tag finds no completer
            // to complete again.
            camera2Control.completer = null;
        }
        if (completerFuture != null) {
            completerFuture.set((Object) null);
        }
        // The method returns false on every path.
        return false;
    }
}
