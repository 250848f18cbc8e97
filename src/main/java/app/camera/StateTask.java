/*
 * Runs one of several single-argument calls when run() executes, chosen by taskType, casting
 * target and arg for that branch. Type 0 delivers a camera disconnect from
 * CameraDeviceCompat.DeviceStateDispatcher to its wrapped callback. Type 2 releases a finished
 * surface request, and type 3 links a foreground-info future to a worker. Type 4 binds preview and
 * capture use cases to the camera for the fragment. Every other code, 1 included, notifies player
 * listeners of a state change. The switch sits in a try that rethrows through sneakyThrow, so
 * checked exceptions such as those from Future.get() leave run() unwrapped.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.widget.Toast;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.a1_2;
import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.impl.w0_2;
import androidx.camera.core.l0_2;
import androidx.camera.core.z0_2;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar.SeekBarWidget;

import java.util.LinkedHashSet;
import java.util.concurrent.Future;

import app.binding.MirrorBinding;
import app.concurrent.ObservableFuture;
import app.mirror.state.MirrorAction;
import app.player.PlayerBridge;
import app.player.PlayerState;
import app.player.listener.PlayerListener;
import app.reporting.ErrorReporter;
import app.util.KotlinIntrinsics;
import app.work.ForegroundTask;
import app.work.futures.AbstractResult;
import app.work.futures.SettableResult;

public final class StateTask implements Runnable {

    /** Object the dispatched call is made on. */
    public final Object target;

    /** Argument of the dispatched call. */
    public final Object arg;

    /** Selects which call {@link #run()} dispatches. */
    public final int taskType;

    public StateTask(Object device, int taskType, Object arg) {
        this.taskType = taskType;
        this.target = device;
        this.arg = arg;
    }

    @Override
    public final void run() {
        try {
            // Boxed once and shared by the option writes in case 4.
            Integer one = 1;
            switch (taskType) {
                case 0:
                    final CameraDevice cameraDevice = (CameraDevice) this.arg;
                    final CameraDeviceCompat.DeviceStateDispatcher wrapper = (CameraDeviceCompat.DeviceStateDispatcher) this.target;
                    wrapper.callback.onDisconnected(cameraDevice);
                    break;
                case 2:
                    final SurfaceRequest surfaceRequest = (SurfaceRequest) this.arg;
                    final androidx.camera.view.e_2 gVar = (androidx.camera.view.e_2) this.target;
                    SurfaceRequest surfaceRequest2 = gVar.h;
                    // Clears h and g only when the finished request is the very object held in h;
                    // a newer request that replaced it stays in place.
                    if (surfaceRequest2 != null && surfaceRequest2 == surfaceRequest) {
                        gVar.h = null;
                        gVar.g = null;
                    }
                    final androidx.camera.view.c_2.a_2 listener = gVar.l;
                    // Runs whether or not the request matched, and clears l right after the call,
                    // so one listener is called at most once.
                    if (listener != null) {
                        listener.a();
                        gVar.l = null;
                    }
                    break;
                case 3:
                    final SettableResult future = (SettableResult) this.arg;
                    final ForegroundTask task = (ForegroundTask) this.target;
                    // If the task's result already holds a Cancellation, the future is cancelled
                    // with cancel(true) instead of being linked to the worker's foreground info.
                    if (task.result.value instanceof AbstractResult.Cancellation) {
                        future.cancel(true);
                    } else {
                        future.setFuture(task.worker.getForegroundInfoAsync());
                    }
                    break;
                case 4:
                    Future cameraProviderFuture = (ObservableFuture) this.target;
                    MirrorFragment fragment = (MirrorFragment) this.arg;
                    KotlinIntrinsics.checkParameterNotNull(cameraProviderFuture, "$cameraProviderFuture");
                    KotlinIntrinsics.checkParameterNotNull(fragment, "this$0");
                    androidx.camera.lifecycle.e_2 cameraProvider =
                            (androidx.camera.lifecycle.e_2) cameraProviderFuture.get();
                    // A null provider skips binding with no report; a missing fragment view is
                    // reported and also skips binding.
                    if (cameraProvider != null) {
                        if (fragment.getView() == null) {
                            ErrorReporter.getInstance().report(new Exception("bindPreview view == null"));
                        } else {
                            // The preview gets zeroOption and w0_2.g set to 0 and oneOption set to
                            // 1 before c() builds it. The capture builder below repeats zeroOption
                            // and oneOption and adds s0_2.z set to 1.
                            z0_2.b_2 previewBuilder = new z0_2.b_2();
                            androidx.camera.core.impl.d_2 zeroOption = w0_2.f;
                            Integer zero = 0;
                            f1_2 previewConfig = previewBuilder.a;
                            previewConfig.E(zeroOption, zero);
                            previewConfig.E(w0_2.g, 0);
                            androidx.camera.core.impl.d_2 oneOption = w0_2.e;
                            previewBuilder.a.E(oneOption, one);
                            z0_2 preview = previewBuilder.c();
                            // The preview output is routed to the surface provider of the
                            // binding's previewView.
                            preview.z(((MirrorBinding) fragment.getBinding()).previewView.getSurfaceProvider());
                            LinkedHashSet<androidx.camera.core.n_2> filters = new LinkedHashSet<>();
                            int lensFacing = fragment.lensFacing;
                            // The only filter comes from the fragment's lensFacing, so the
                            // selector follows whichever lens value the fragment holds at this
                            // moment.
                            filters.add(new a1_2(lensFacing));
                            androidx.camera.core.p_2 selector = new androidx.camera.core.p_2(filters);
                            l0_2.e_2 captureBuilder = new l0_2.e_2();
                            androidx.camera.core.impl.d_2 captureOption = s0_2.z;
                            f1_2 captureConfig = captureBuilder.a;
                            captureConfig.E(captureOption, one);
                            captureConfig.E(zeroOption, 0);
                            captureBuilder.a.E(oneOption, one);
                            // Stored on the fragment before binding, so it stays set even if the
                            // binding then fails.
                            fragment.captureUseCase = captureBuilder.c();
                            try {
                                // c() on the provider is called before a(...). a() receives the
                                // fragment, the selector and both use cases, and its result is
                                // kept as fragment.camera.
                                cameraProvider.c();
                                fragment.camera = cameraProvider.a(fragment, selector, fragment.captureUseCase, preview);
                                // Reached only after a() returns; the brightness bar is then set
                                // to 50.
                                fragment.handleAction(MirrorAction.CameraBound.INSTANCE);
                                SeekBarWidget seekBar = ((MirrorBinding) fragment.getBinding()).seekBarBrightness;
                                KotlinIntrinsics.checkValueNotNull(seekBar, "seekBarBrightness");
                                seekBar.setProgress(50, true);
                            } catch (Exception exception) {
                                // Any exception in these steps shows a toast with the camera setup
                                // error text and is reported. If a() threw, fragment.camera keeps
                                // whatever it held before.
                                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_camera_setup), 1)
                                        .show();
                                ErrorReporter.getInstance().report(exception);
                            }
                        }
                    }
                    break;
                default:
                    // Reached by taskType 1 and by any code not listed above.
                    final PlayerBridge bridge = (PlayerBridge) this.target;
                    final PlayerState playerState = (PlayerState) this.arg;
                    KotlinIntrinsics.checkParameterNotNull(bridge, "this$0");
                    KotlinIntrinsics.checkParameterNotNull(playerState, "$playerState");
                    final PlayerBridge.Host host = bridge.host;
                    for (PlayerListener playerListener : host.getListeners()) {
                        playerListener.onStateChange(host.getInstance(), playerState);
                    }
                    break;

            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only lets this line end the method
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
