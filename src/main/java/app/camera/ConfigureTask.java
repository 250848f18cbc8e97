/*
 * Runs one of eleven single-argument calls when run() executes, chosen by taskType, in the same
 * target-and-argument shape as CallbackTask. run() casts both values for the chosen branch and
 * makes the call. Type 0 is the failure counterpart of CallbackTask's type 0: it reports
 * onConfigureFailed to the callback inside a SessionStateAdapter. Other branches reset a surface
 * callback for a new SurfaceRequest, write a batch of app events under a class lock, and notify
 * player listeners of a video id. The rest pass target and arg straight to static methods.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Size;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.t0_2;

import com.yandex.mobile.ads.common.AdImpressionData;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.impl.ac_2;
import com.yandex.mobile.ads.impl.dn0;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.oi0;
import com.yandex.mobile.ads.impl.w31;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

import app.player.PlayerBridge;
import app.player.listener.PlayerListener;
import app.util.KotlinIntrinsics;

public final class ConfigureTask implements Runnable {

    /** Object the dispatched call is made on. */
    public final Object target;

    /** Argument of the dispatched call. */
    public final Object arg;

    /** Selects which call {@link #run()} dispatches. */
    public final int taskType;

    public ConfigureTask(Object target, int taskType, Object arg) {
        this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                final CameraCaptureSession arg = (CameraCaptureSession) this.arg;
                final CameraSessionCallbacks.SessionStateAdapter target = (CameraSessionCallbacks.SessionStateAdapter) this.target;
                target.callback.onConfigureFailed(arg);
                break;
            case 1:
                final androidx.camera.view.d_2 surfaceViewImpl = (androidx.camera.view.d_2) this.target;
                final SurfaceRequest surfaceRequest = (SurfaceRequest) this.arg;
                final androidx.camera.view.d_2.b_2 surfaceCallback = surfaceViewImpl.f;
                // a() runs before the new request and size are stored, so it still sees the
                // previous values in d and c.
                surfaceCallback.a();
                surfaceCallback.d = surfaceRequest;
                final Size resolution = surfaceRequest.b;
                surfaceCallback.c = resolution;
                // f is reset to false for every new request, whatever it held before.
                surfaceCallback.f = false;
                // When b() is false, the branch logs that it is waiting and sets the holder's
                // fixed size to the request's resolution. For example, a 1920x1080 request yields
                // setFixedSize(1920, 1080).
                if (!surfaceCallback.b()) {
                    t0_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                break;
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.c.e_2) this.arg);
                break;
            case 3:
                final com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.target;
                final com.facebook.appevents.u_2 appEvents = (com.facebook.appevents.u_2) this.arg;
                final String tag = com.facebook.appevents.i_2.a;
                KotlinIntrinsics.checkParameterNotNull(accessTokenAppId, "$accessTokenAppId");
                KotlinIntrinsics.checkParameterNotNull(appEvents, "$appEvents");
                final int ignored = com.facebook.appevents.j_2.a;
                // The read from e_2.a(), the append of appEvents.c() under the id and the write
                // back through e_2.b() happen in one block locked on j_2.class. Two runs of this
                // case therefore cannot interleave between reading and writing the store.
                synchronized (com.facebook.appevents.j_2.class) {
                    final com.facebook.appevents.t_2 store = com.facebook.appevents.e_2.a();
                    store.a(accessTokenAppId, appEvents.c());
                    com.facebook.appevents.e_2.b(store);
                }
                break;
            case 4:
                final PlayerBridge bridge = (PlayerBridge) this.target;
                final String videoId = (String) this.arg;
                KotlinIntrinsics.checkParameterNotNull(bridge, "this$0");
                KotlinIntrinsics.checkParameterNotNull(videoId, "$videoId");
                final PlayerBridge.Host host = bridge.host;
                // Each listener receives the host's instance and the id, in the order
                // getListeners() returns them. A listener that throws stops delivery to the ones
                // after it.
                for (PlayerListener listener : host.getListeners()) {
                    listener.onVideoId(host.getInstance(), videoId);
                }
                break;
            case 5:
                // Cases 5 to 9 and the default only hand the cast target and arg to a static
                // method of the target's type.
                ac_2.a_2.e((ac_2.a_2) this.target, (String) this.arg);
                break;
            case 6:
                dn0.a((dn0) this.target, (dn0.b_2) this.arg);
                break;
            case 7:
                e40.s((Set) this.target, (VideoAd) this.arg);
                break;
            case 8:
                oi0.c((oi0) this.target, (AdImpressionData) this.arg);
                break;
            case 9:
                w31.b((w31) this.target, (SurfaceTexture) this.arg);
                break;
            default:
                // Any code outside 0 to 9 arrives here.
                InterstitialAd.a((InterstitialAd) this.target, (AdRequest) this.arg);
        }
    }
}
