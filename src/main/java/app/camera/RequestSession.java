/*
 * Issues repeating and burst capture requests on a CameraCaptureSession. Each listener is wrapped,
 * with its executor, in a CameraSessionCallbacks.CaptureCallbackAdapter, and the Handler from a
 * SessionHandlerHolder is passed to the platform call. Both methods return the sequence id the
 * platform returns. SingleRequestSession extends this class for executor-based calls and passes no
 * holder.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.callbacks.BurstCaptureCallback;

public class RequestSession implements CameraSessionCallbacks.SessionImpl {
    @NonNull
    public final CameraCaptureSession session;

    @Nullable
    public final Object handlerHolder;

    public RequestSession(@NonNull CameraCaptureSession session,
                          @Nullable SessionHandlerHolder handlerHolder) {
        // getClass() rejects a null session with NullPointerException at construction rather than
        // at the first capture.
        session.getClass();
        this.session = session;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public int startRepeating(@NonNull CaptureRequest request, @NonNull Executor executor,
                              @NonNull CameraCaptureSession.CaptureCallback listener) throws CameraAccessException {
        // A new adapter is built on every call, so each repeating request carries its own executor
        // and listener pair.
        CameraSessionCallbacks.CaptureCallbackAdapter wrapped =
                new CameraSessionCallbacks.CaptureCallbackAdapter(executor, listener);
        return session.setRepeatingRequest(request, wrapped,
                ((SessionHandlerHolder) handlerHolder).handler);
    }

    @Override
    public int startBurst(@NonNull ArrayList requests, @NonNull Executor executor,
                          @NonNull BurstCaptureCallback listener) throws CameraAccessException {
        CameraSessionCallbacks.CaptureCallbackAdapter wrapped =
                new CameraSessionCallbacks.CaptureCallbackAdapter(executor, listener);
        return session.captureBurst(requests, wrapped,
                ((SessionHandlerHolder) handlerHolder).handler);
    }

    public static final class SessionHandlerHolder {
        @NonNull
        public final Handler handler;

        public SessionHandlerHolder(@NonNull Handler handler) {
            this.handler = handler;
        }
    }
}
