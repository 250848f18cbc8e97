/*
 * Dispatches a click on the variant fixed at construction and casts the untyped target to the type
 * that variant needs. Variant 0 pauses the mirror, and variant 1 hands the click to a seek bar
 * widget. Variant 2 forwards it to a delegate holder's listener, and any other value calls the
 * target activity's m method.
 */
package mirror.ui;

import android.view.View;
import android.view.animation.Animation;

import app.mirror.panel.PanelState.MirrorMode;
import app.mirror.state.MirrorAction;
import clickdelegate.ClickDelegateHolder;
import com.weldevo.bestmirror.common.AnalyticsEvent;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar.SeekBarWidget;
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; the variant selects the action and the target type.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public MultiActionClickListener(Object target, int variant) {
        super();
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0: {
                MirrorFragment this$0 = (MirrorFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The pause is logged first. Then the click animation plays on the clicked view,
                // and only after that is the panel state set to PAUSE.
                this$0.sendAction(
                        new MirrorAction.SendToFirebaseAnalytics(AnalyticsEvent.PAUSE));
                Animation animation = this$0.clickAnimation;
                // If clickAnimation is unset, this throw stops the click before the panel state
                // changes, but the analytics action has already been sent.
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clickAnimation");
                    throw null;
                }
                v.startAnimation(animation);
                this$0.sendAction(new MirrorAction.SetPanelState(
                        MirrorMode.PAUSE));
                return;
            }
            case 1:
                SeekBarWidget.handleClick((SeekBarWidget) this.target, v);
                return;
            case 2: {
                ClickDelegateHolder this$0 = (ClickDelegateHolder) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The holder's listener receives the holder's stored view, not the clicked one.
                this$0.clickListener.onClick(this$0.view);
                return;
            }
            default: {
                StartLikeProActivity this$0 = (StartLikeProActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.m();
                return;
            }
        }
    }
}
