/*
 * Carries a target, an argument and a type code, and runs exactly one call when run() executes,
 * usually on whichever executor it was posted to. run() switches on taskType, casts target and arg
 * to the types that branch expects, and makes that single call. A mismatch between the code and
 * the objects passed fails with ClassCastException only when run() executes, not at construction.
 * Type 0 delivers onConfigured from a CameraSessionCallbacks.SessionStateAdapter to the callback
 * it wraps. ConfigureTask, CaptureFailureTask and StateTask follow the same pattern for other
 * callbacks.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.l0_2;
import androidx.camera.core.q0_2;
import androidx.camera.view.PreviewView$a;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.impl.a3_2;
import com.yandex.mobile.ads.impl.e3_2;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.sf1;
import com.yandex.mobile.ads.impl.tt0;
import com.yandex.mobile.ads.impl.wf1;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.events.Event;
import app.events.EventHandler;
import app.store.EventStore;
import app.util.KotlinIntrinsics;

public final class CallbackTask implements Runnable {

    /** Object the dispatched call is made on. */
    public final Object target;

    /** Argument of the dispatched call. */
    public final Object arg;

    /** Selects which call {@link #run()} dispatches. */
    public final int taskType;

    /**
     * Stores the three values unchanged and checks nothing, so a target or arg of the wrong type
     * only fails later, inside run().
     */
    public CallbackTask(Object target, int taskType, Object arg) {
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
                // Forwards onConfigured with the same session to the callback held inside the
                // adapter, so the wrapped callback gets it on the thread that runs this task.
                target.callback.onConfigured(arg);
                break;
            case 1:
                final q0_2 result = (q0_2) this.arg;
                final l0_2.g_2 request = (l0_2.g_2) this.target;
                request.e.a(result);
                break;
            case 2:
                final SurfaceRequest surfaceRequest = (SurfaceRequest) this.arg;
                final PreviewView$a previewCallback = (PreviewView$a) this.target;
                // Passes the surface request to the m field of the enclosing object reached
                // through this$0.
                previewCallback.this$0.m.a(surfaceRequest);
                break;
            case 3:
                com.applovin.exoplayer2.m.n_2.a_2.e((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                        (com.applovin.exoplayer2.c.e_2) this.arg);
                break;
            case 4:
                final com.facebook.appevents.a_2 accessTokenAppId = (com.facebook.appevents.a_2) this.target;
                final com.facebook.appevents.d_2 appEvent = (com.facebook.appevents.d_2) this.arg;
                final String tag = com.facebook.appevents.i_2.a;
                KotlinIntrinsics.checkParameterNotNull(accessTokenAppId, "$accessTokenAppId");
                KotlinIntrinsics.checkParameterNotNull(appEvent, "$appEvent");
                final EventStore collection = com.facebook.appevents.i_2.c;
                // The lookup and the append happen while holding the store's monitor, so
                // concurrent tasks of this type cannot add at the same moment. If no collection
                // exists yet for the id, the event is not added at all.
                synchronized (collection) {
                    final com.facebook.appevents.u_2 events = collection.get(accessTokenAppId);
                    if (events != null) {
                        events.a(appEvent);
                    }
                }
                final ScheduledThreadPoolExecutor executor = com.facebook.appevents.o_2.c;
                // After the append comes the flush decision. If the mode from o_2.a_2.b() is not
                // EXPLICIT_ONLY and the total count exceeds i_2.b, i_2.a runs at once with
                // EVENT_THRESHOLD. Otherwise a delayed run may be scheduled. For example, with
                // i_2.b at 100 and 101 stored events in any other mode, the first branch is taken.
                if (com.facebook.appevents.o_2.a_2.b() != com.facebook.appevents.l_2.EXPLICIT_ONLY
                        && com.facebook.appevents.i_2.c.getEventCount() > com.facebook.appevents.i_2.b) {
                    com.facebook.appevents.i_2.a(com.facebook.appevents.q_2.EVENT_THRESHOLD);
                } else if (com.facebook.appevents.i_2.e == null) {
                    com.facebook.appevents.i_2.e = com.facebook.appevents.i_2.d.schedule(com.facebook.appevents.i_2.f,
                            15L, TimeUnit.SECONDS);
                }
                break;
            case 5:
                final Map.Entry entry = (Map.Entry) this.target;
                final Event event = (Event) this.arg;
                ((EventHandler) entry.getKey()).handle(event);
                break;
            case 6:
                // Cases 6 to 10 and the default only hand the cast target and arg to a static
                // method of the target's type.
                a3_2.b((a3_2) this.target, (e3_2) this.arg);
                break;
            case 7:
                e40.o((Set) this.target, (VideoAd) this.arg);
                break;
            case 8:
                fh0.b((fh0) this.target, (ViewPager2) this.arg);
                break;
            case 9:
                sf1.a_2.d((sf1.a_2) this.target, (wf1) this.arg);
                break;
            case 10:
                tt0.b((tt0) this.target, (ImpressionData) this.arg);
                break;
            default:
                // Reached by any taskType other than 0 through 10, negative codes included.
                RewardedAd.b((RewardedAd) this.target, (AdRequest) this.arg);
        }
    }
}
