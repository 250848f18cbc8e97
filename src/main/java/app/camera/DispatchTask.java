/*
 * Runs one of six two-argument calls when run() executes, chosen by taskType. It casts target,
 * arg1 and arg2 to the types that branch needs before making the call. Type 0 passes a prepared
 * output surface, together with the adapter's callback, to SurfacePreparedDispatcher. Types 1, 2
 * and 4 forward to methods of the cast types. Type 3 refreshes gatekeeper JSON and caches it in
 * shared preferences. The default branch delivers a network response through a ResponseCallback,
 * turning it into a failure when the call was canceled.
 */
package app.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.l0_2;

import com.yandex.mobile.ads.impl.bh1;
import com.yandex.mobile.ads.impl.gd0;
import com.yandex.mobile.ads.impl.wg1;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.net.CallResponse;
import app.net.CallbackExecutorAdapter;
import app.net.ResponseCallback;
import app.util.KotlinIntrinsics;

public final class DispatchTask implements Runnable {

    /** Object the dispatched call is made on. */
    public final Object target;

    /** First argument of the dispatched call. */
    public final Object arg1;

    /** Second argument of the dispatched call. */
    public final Object arg2;

    /** Selects which call {@link #run()} dispatches. */
    public final int taskType;

    public DispatchTask(Object target, Object arg1, Object arg2, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                final CameraSessionCallbacks.SessionStateAdapter adapter = (CameraSessionCallbacks.SessionStateAdapter) this.target;
                final CameraCaptureSession arg1 = (CameraCaptureSession) this.arg1;
                final Surface arg2 = (Surface) this.arg2;
                SurfacePreparedDispatcher.onSurfacePrepared(adapter.callback, arg1, arg2);
                break;
            case 1:
                final l0_2 capture = (l0_2) this.target;
                final Executor executor = (Executor) this.arg1;
                final l0_2.i_2 imageCallback = (l0_2.i_2) this.arg2;
                final l0_2.f_2 defaults = l0_2.G;
                capture.H(executor, imageCallback);
                break;
            case 2:
                final androidx.fragment.app.l0_2 impl = (androidx.fragment.app.l0_2) this.target;
                final View view = (View) this.arg1;
                final Rect rect = (Rect) this.arg2;
                KotlinIntrinsics.checkParameterNotNull(impl, "$impl");
                KotlinIntrinsics.checkParameterNotNull(rect, "$lastInEpicenterRect");
                // Only view and rect reach the static call; impl is not passed on.
                androidx.fragment.app.l0_2.g(view, rect);
                break;
            case 3:
                final String applicationId = (String) this.target;
                final Context context = (Context) this.arg1;
                final String gateKeepersKey = (String) this.arg2;
                final com.facebook.internal.o_2 instance = com.facebook.internal.o_2.a;
                KotlinIntrinsics.checkParameterNotNull(applicationId, "$applicationId");
                KotlinIntrinsics.checkParameterNotNull(context, "$context");
                KotlinIntrinsics.checkParameterNotNull(gateKeepersKey, "$gateKeepersKey");
                com.facebook.internal.o_2.a.getClass();
                final JSONObject gateKeepers = com.facebook.internal.o_2.a();
                // An empty JSON object from o_2.a() changes nothing stored: there is no call to d,
                // no preference write and no timestamp. A non-empty one gets all three, in that
                // order.
                if (gateKeepers.length() != 0) {
                    com.facebook.internal.o_2.d(applicationId, gateKeepers);
                    // The JSON is saved as a string under gateKeepersKey. apply() writes to disk
                    // asynchronously, so the file may be updated after this task returns.
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                            .putString(gateKeepersKey, gateKeepers.toString()).apply();
                    com.facebook.internal.o_2.e = System.currentTimeMillis();
                }
                // These two steps run whether or not the fetch returned anything. The flag in
                // o_2.b is set to false on every pass that gets beyond the fetch.
                com.facebook.internal.o_2.e();
                com.facebook.internal.o_2.b.set(false);
                break;
            case 4:
                final gd0 source = (gd0) this.target;
                final bh1 item = (bh1) this.arg1;
                final wg1 info = (wg1) this.arg2;
                gd0.b(source, item, info);
                break;
            default:
                final CallbackExecutorAdapter.ExecutorCall.DispatchingCallback dispatching =
                        (CallbackExecutorAdapter.ExecutorCall.DispatchingCallback) this.target;
                final ResponseCallback responseCallback = (ResponseCallback) this.arg1;
                final CallResponse response = (CallResponse) this.arg2;
                final CallbackExecutorAdapter.ExecutorCall call = dispatching.this$0;
                // Cancellation is checked when this task runs, not when the response arrived. A
                // call canceled in between is reported to onFailure with an IOException whose
                // message is Canceled, and the response is never delivered.
                if (call.delegate.isCanceled()) {
                    responseCallback.onFailure(call, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(call, response);
                }
        }
    }
}
