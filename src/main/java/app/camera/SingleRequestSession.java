/*
 * Issues captures through the executor-taking CameraCaptureSession methods added in API 28. The
 * listener goes to the platform with its executor, with no adapter and no Handler involved. It
 * passes a null holder to RequestSession. Neither override calls the parent methods, so the holder
 * is never read.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.callbacks.BurstCaptureCallback;

public final class SingleRequestSession extends RequestSession {

    public SingleRequestSession(CameraCaptureSession session) {
        super(session, /*handlerHolder=*/ null);
    }

    @Override
    public final int startRepeating(@NonNull CaptureRequest request, @NonNull Executor executor,
                              @NonNull CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        // Returns the platform's sequence id, as the parent method does.
        return session.setSingleRepeatingRequest(request, executor, listener);
    }

    @Override
    public final int startBurst(@NonNull ArrayList requests, @NonNull Executor executor,
                          @NonNull BurstCaptureCallback listener) throws CameraAccessException {
        return session.captureBurstRequests(requests, executor, listener);
    }

}
