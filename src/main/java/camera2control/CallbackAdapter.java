/*
 * Adapts one object to several single-method callback interfaces; each method casts the stored
 * target to the type its callback needs and forwards to it. An activity result makes a gallery
 * fragment re-check permissions. getDebugName hands a completer either to a capture-options clear
 * task run on the control's executor or to a pipeline's stored field. then ignores the fetch
 * result and returns a completed Task holding the target.
 */
package camera2control;

import androidx.activity.result.ActivityResult;
import androidx.camera.core.y_2;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import camera.ClearOptionsTask;
import configs.FetchResult;
import futures.FutureAdapter;
import app.gallery.external.ExternalGalleryFragment;
import intrinsics.KotlinIntrinsics;

public final class CallbackAdapter implements FutureAdapter.Resolver, p_2.a_2, SuccessContinuation, androidx.activity.result.a_2 {
    /**
     * Only getDebugName reads kind: 0 selects the Camera2Control branch, and any other value
     * selects the pipeline branch.
     */
    public final int kind;
    /**
     * Untyped: each method casts it, so a target of the wrong type fails with ClassCastException
     * when that method runs.
     */
    public final Object target;

    public CallbackAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(final Object o) {
        final ExternalGalleryFragment externalGalleryFragment = (ExternalGalleryFragment)this.target;
        final ActivityResult activityResult = (ActivityResult)o;
        final int zero_VALUE = ExternalGalleryFragment.ZERO_VALUE;
        KotlinIntrinsics.checkParameterNotNull((Object)externalGalleryFragment, "this$0");
        externalGalleryFragment.checkPermissions(false);
    }

    @Override
    public final String getDebugName(final FutureAdapter.CompleterFuture completerFuture) {
        switch (this.kind) {
            default: {
                final y_2 pipeline = (y_2)this.target;
                // Stores the completer while holding the pipeline's lock object h, so other code
                // synchronizing on h sees the new value.
                synchronized (pipeline.h) {
                    pipeline.k = completerFuture;
                    return "CaptureProcessorPipeline-close";
                }
            }
            case 0: {
                final Camera2Control camera2Control = (Camera2Control)this.target;
                // The clearing work runs later on the control's executor; this method returns the
                // debug name at once, without waiting for the task.
                camera2Control.executor.execute(new ClearOptionsTask(camera2Control, 1, completerFuture));
                return "clearCaptureRequestOptions";
            }
        }
    }

    @Override
    public final void invoke(final Object o) {
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2)this.target, (com.applovin.exoplayer2.a.b_2)o);
    }

    @Override
    public final Task then(final Object o) {
        final com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)this.target;
        final FetchResult fetchResult = (FetchResult)o;
        final int[] codes = com.google.firebase.remoteconfig.internal.a_2.j;
        // The fetch result is not consulted: the returned Task is already complete, with the
        // target as its value.
        return Tasks.forResult((Object)response);
    }
}
