/*
 * Runs when a future for opening a camera capture session is created. Under the session's lock it
 * retains the given surfaces, stores the future's completer, and asks the device to create the
 * session with the given settings. Each session accepts only one completer.
 */
package app.callbacks;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.List;

import app.camera.CameraDeviceCompat;
import futures.FutureAdapter;
import sessionconfig.SessionSettings;

public final class OpenCaptureSessionCallback implements FutureAdapter.Resolver {
    public final SessionOpener cameraSession;
    public final List surfaces;
    public final CameraDeviceCompat sessionConfig;
    public final SessionSettings executor;

    public OpenCaptureSessionCallback(SessionOpener cameraSession, List surfaces, CameraDeviceCompat sessionConfig, SessionSettings executor) {
        this.cameraSession = cameraSession;
        this.surfaces = surfaces;
        this.sessionConfig = sessionConfig;
        this.executor = executor;
    }

    @Override
    public final String attachCompleter(FutureAdapter.CompleterFuture completer) throws CameraAccessExceptionCompat, DeferrableSurface.SurfaceClosedException {
        SessionOpener session = this.cameraSession;
        List list = this.surfaces;
        CameraDeviceCompat device = this.sessionConfig;
        SessionSettings settings = this.executor;

        synchronized (session.lock) {
            // If this throws SurfaceClosedException, no completer is stored and no session is
            // requested.
            session.retainSurfaces(list);
            // A second call on the same session fails here, before the first completer is
            // replaced.
            androidx.sqlite.db.framework.e_2.l("The openCaptureSessionCompleter can only set once!", session.openCaptureSessionCompleter == null);
            session.openCaptureSessionCompleter = completer;
            // The request runs while the lock is still held, so other code using that lock sees
            // the completer already set.
            device.deviceImpl.createCaptureSession(settings);
            return "openCaptureSession[session=" + session + "]";
        }
    }
}
