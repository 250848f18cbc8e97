/*
 * Holds an integer kind and two objects, and run() performs one deferred action chosen by kind. It
 * casts first and second to the types that kind expects. The actions include delivering a
 * camera-opened callback, cancelling a future when its result was cancelled, reporting a player
 * error to listeners, handing an intent to a static handler, and sliding a container into view.
 * The constructor takes first, kind, second in that order, and callers must pair each kind with
 * matching object types.
 */
package app.callbacks;

import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.Future;

import adscreen.AdFragment;
import animation.SmoothInterpolator;
import app.camera.CameraDeviceCompat;
import checks.NullChecks;
import concurrent.ObservableFuture;
import futurestate.StatefulFuture;
import intents.IntentHandler;
import pending.PendingTask;
import player.ErrorNotifier;
import player.PlayerError;
import playerlisteners.PlayerListener;
import reflection.PropertyDelegate;
import tasks.Callbacks;
import tasks.TaskHost;
import work.WorkRunner;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each kind expects a fixed pair of types for first and second, and a mismatched pair
        // fails with ClassCastException here, not at construction.
        switch (this.kind) {
            case 0: {
                ((androidx.camera.core.impl.j_2) this.first).b((androidx.camera.core.impl.s_2) this.second);
                break;
            }

            case 1: {
                CameraDeviceCompat.DeviceStateDispatcher dispatcher = (CameraDeviceCompat.DeviceStateDispatcher) this.first;
                CameraDevice cameraDevice = (CameraDevice) this.second;
                // The callback runs on whichever thread executes this runnable, not on the thread
                // that created it.
                dispatcher.callback.onOpened(cameraDevice);
                break;
            }

            case 2: {
                ((SurfaceRequest.d_2) this.first).a((SurfaceRequest.c_2) this.second);
                break;
            }

            case 3: {
                ((PendingTask) this.first).getClass();
                throw null;
            }

            case 4: {
                androidx.camera.core.impl.c1_2 this_ = (androidx.camera.core.impl.c1_2) this.first;
                androidx.camera.core.impl.c1_2.a_2 observer = (androidx.camera.core.impl.c1_2.a_2) this.second;
                this_.a.j(observer);
                break;
            }

            case 5: {
                androidx.fragment.app.p0_2.a((androidx.fragment.app.p0_2) this.first, (androidx.fragment.app.p0_2.a_2) this.second);
                break;
            }

            case 6: {
                WorkRunner this_ = (WorkRunner) this.first;
                Future future = (ObservableFuture) this.second;
                // Propagate cancellation of the result to the running future.
                if (this_.resultFuture.value instanceof StatefulFuture.Cancelled) {
                    // Passing true lets a running task be interrupted; any other state of the
                    // result, including normal completion, leaves the future untouched.
                    future.cancel(true);
                }
                break;
            }

            case 7: {
                Callbacks.Callback callback = (Callbacks.Callback) this.first;
                TaskHost this_ = (TaskHost) this.second;
                int flags = TaskHost.DEFAULT_FLAGS;
                // Either check throws before onComplete if its object is null; the callback must
                // also be the completion subtype or the cast below fails.
                NullChecks.checkParameter(callback, "$callback");
                NullChecks.checkParameter(this_, "this$0");
                ((Callbacks.CompletionCallback) callback).onComplete();
                break;
            }

            case 8: {
                IntentHandler this_ = (IntentHandler) this.first;
                Intent intent = (Intent) this.second;
                // getClass() only forces a null check on the handler, since the handling call
                // below is static and is not given the instance.
                this_.getClass();
                IntentHandler.handle(intent);
                break;
            }

            case 9: {
                ErrorNotifier this_ = (ErrorNotifier) this.first;
                PlayerError playerError = (PlayerError) this.second;
                NullChecks.checkParameter(this_, "this$0");
                NullChecks.checkParameter(playerError, "$playerError");
                ErrorNotifier.Host host = this_.host;
                // Listeners are notified in the order getListeners returns them, each with the
                // host instance and the same error; an exception from one stops the rest.
                for (PlayerListener listener : host.getListeners()) {
                    listener.onError(host.getInstance(), playerError);
                }
                break;
            }

            case 10: {
                com.yandex.mobile.ads.exo.drm.f_2.a_2.a(
                        (com.yandex.mobile.ads.exo.drm.f_2.a_2) this.first,
                        (com.yandex.mobile.ads.exo.drm.f_2) this.second
                );
                break;
            }

            case 11: {
                com.yandex.mobile.ads.nativeads.t_2.d((com.yandex.mobile.ads.impl.t2_2) this.first,
                        (com.yandex.mobile.ads.nativeads.t_2) this.second);
                break;
            }

            default: {
                // Any kind not listed above, such as 12 or a negative value, lands here, so first
                // must be the container and second the view group that sets the offset.
                ViewGroup container = (ViewGroup) this.first;
                // Slide the container up from below, by the height of the second view group.
                PropertyDelegate<Object>[] properties = AdFragment.delegatedProperties;
                // For a second view group 300 px tall, the container starts 300 px below its
                // laid-out position and animates back to 0.
                container.setTranslationY(((ViewGroup) this.second).getHeight());

                // The view is made visible only after the offset is applied, so it does not flash
                // at its final position first.
                container.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = container.animate();
                animate.translationY(0f);
                // The move waits 200 ms after start() and then takes 250 ms, so the container
                // settles about 450 ms after run.
                animate.setStartDelay(200);
                animate.setDuration(250);
                animate.setInterpolator(new SmoothInterpolator());
                // The view's animator is reused across animations, so this clears any listener an
                // earlier animation left on it.
                animate.setListener(null);
                animate.start();
            }
        }
    }
}
