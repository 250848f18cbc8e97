/*
 * Handles two panel buttons, chosen by variant. Variant 0 collapses or hides the mirror toolbar by
 * driving its MotionLayout. Any other value asks the settings view model to flip the
 * add-frame-to-photo option. The binding and host are cast for each variant, so they must match
 * it.
 */
package mirror.ui;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import app.analytics.PanelAction;
import app.base.BaseFragment;
import app.binding.AddFrameBinding;
import app.binding.ToolbarBinding2;
import app.mirror.model.MirrorState.MirrorMode;
import app.mirror.state.MirrorAction;
import app.settings3.SettingsAction;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.settings.presentation.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PanelClickListener implements View.OnClickListener {
    public final int variant;
    public final ViewBinding binding;
    public final BaseFragment host;

    public PanelClickListener(ViewBinding binding, BaseFragment this$0, int variant) {
        super();
        this.variant = variant;
        this.binding = binding;
        this.host = this$0;
    }

    @Override
    public final void onClick(View it) {
        switch (variant) {
            case 0: {
                ToolbarBinding2 toolbarBinding = (ToolbarBinding2) this.binding;
                MirrorFragment this$0 = (MirrorFragment) this.host;
                Intrinsics.checkNotNullParameter(toolbarBinding, "$this_setupHideShowButton");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Animation animation = this$0.clickAnimation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clickAnimation");
                    throw null;
                }
                // The animation plays on the hide/show button before any state check, so it runs
                // even when the layout is in a state that is then ignored.
                toolbarBinding.hideShowButton.startAnimation(animation);
                MotionLayout motionLayout = toolbarBinding.motionLayout;
                int currentState = motionLayout.getCurrentState();
                // Only four states are handled: initial and minimized use the plain transition,
                // and lamp and lamp_minimized use the lamp one. Any other state returns with
                // nothing changed. For example, R.id.lamp_minimized gives isInitialOrMini false
                // and isLamp true, so lamp_minimize_transition is set.
                boolean isInitialOrMini = currentState == R.id.initial || currentState == R.id.minimized;
                if (!isInitialOrMini) {
                    boolean isLamp = currentState == R.id.lamp || currentState == R.id.lamp_minimized;
                    if (!isLamp) {
                        return;
                    }
                }
                motionLayout.setTransition(isInitialOrMini ? R.id.minimize_transition :
                        R.id.lamp_minimize_transition);
                // The state is read again after setTransition. The minimized states take this
                // branch, while initial or lamp go on to log PANEL_HIDE and call F.
                if (motionLayout.getCurrentState() != R.id.initial && motionLayout.getCurrentState() != R.id.lamp) {
                    motionLayout.r(0.0f);
                    // Only in pause mode is a HidePanelCallback scheduled, wrapped in a
                    // DelayedCallbackJob that is given the platform's short animation time.
                    if (this$0.getMirrorMode() == MirrorMode.PAUSE) {
                        HidePanelCallback hiddenCallbacks = new HidePanelCallback(toolbarBinding);
                        vr.f_2.b(com.facebook.appevents.k_2.n(this$0), null, null, new DelayedCallbackJob(this$0.getResources()
                                .getInteger(android.R.integer.config_shortAnimTime), hiddenCallbacks, null), 3);
                    }
                    return;
                }
                MirrorAction action = new MirrorAction.SendToFirebaseAnalytics(PanelAction.PANEL_HIDE);
                this$0.sendAction(action);
                motionLayout.F();
                return;
            }
            default: {
                AddFrameBinding this_setupAddFrame = (AddFrameBinding) this.binding;
                SettingsFragment this$0 = (SettingsFragment) this.host;
                Intrinsics.checkNotNullParameter(this_setupAddFrame, "$this_setupAddFrame");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The switch is not flipped here; the inverted current value goes only to the view
                // model, as an event.
                boolean newState = !this_setupAddFrame.addFrameSwitch.getSwitchIsChecked();
                this$0.getViewModel().sendEvent(new SettingsAction.UpdateIsAddFrameToPhoto(newState));
                return;
            }
        }
    }
}
