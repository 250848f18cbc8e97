/*
 * Turns a click into an action run through the fragment's runAction. Variant 0 runs a
 * ToggleMirrorAction, and any other value runs a PrimaryViewAction that also receives the clicked
 * view.
 */
package mirror.ui;

import android.view.View;

import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MirrorPrimaryClickListener implements View.OnClickListener {
    /**
     * Any nonzero value selects the view-based action, and unknown variants are not checked.
     */
    public final int variant;
    public final MirrorFragment fragment;

    public MirrorPrimaryClickListener(MirrorFragment this$0, int variant) {
        super();
        this.variant = variant;
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View it) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.runAction(new ToggleMirrorAction(fragment));
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.runAction(new PrimaryViewAction(it, fragment));
                return;
        }
    }
}
