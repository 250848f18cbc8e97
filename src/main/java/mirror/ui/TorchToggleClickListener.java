/*
 * Toggles the camera torch from the toolbar. It requests the opposite of the toggle's selected
 * state and sets that torch mode through the TorchManager's CameraManager. The toggle is marked
 * selected only when that succeeds. Any exception, including a missing camera id or an unset
 * torchManager, becomes a ShowError action with the generic error text.
 */
package mirror.ui;

import android.hardware.camera2.CameraManager;
import android.view.View;

import app.binding.ToolbarBinding2;
import app.mirror.state.MirrorAction;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.features.mirror.presentation.MirrorFragment;
import com.weldevo.bestmirror.features.mirror.utils.camera.TorchManager;
import com.weldevo.bestmirror.widgets.iconwithlabel.IconWithLabelWidget;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TorchToggleClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;
    public final ToolbarBinding2 toolbar;

    public TorchToggleClickListener(ToolbarBinding2 toolbar, MirrorFragment this$0) {
        super();
        this.toolbar = toolbar;
        this.fragment = this$0;
    }

    @Override
    public final void onClick(View it) {
        ToolbarBinding2 this_setupToolbar = this.toolbar;
        Intrinsics.checkNotNullParameter(this_setupToolbar, "$this_setupToolbar");
        MirrorFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        IconWithLabelWidget toggleTorch = this_setupToolbar.torchToggle;
        // The toggle's selection stands for the torch state: selected means on, so a click on a
        // selected toggle requests off.
        boolean mode = !toggleTorch.isSelected();
        try {
            TorchManager torchManager = this$0.torchManager;
            Unit result = null;
            if (torchManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("torchManager");
                throw null;
            }
            String cameraId = torchManager.getCameraId();
            if (cameraId != null) {
                CameraManager cameraManager = (CameraManager) torchManager.cameraManager.getValue();
                // If there is no CameraManager, the torch is not set, but torchEnabled and result
                // are still updated, so the toggle still flips.
                if (cameraManager != null) {
                    cameraManager.setTorchMode(cameraId, mode);
                }
                torchManager.torchEnabled = mode;
                result = Unit.INSTANCE;
            }
            // Without a camera id this throws and the error message below is shown.
            result.getClass();
            // This runs only after the torch call returns, so a failed setTorchMode leaves the
            // toggle's selection as it was.
            toggleTorch.setSelected(mode);
        } catch (Exception e) {
            String string = this$0.getString(R.string.something_wrong);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this$0.sendAction(new MirrorAction.ShowError(string));
        }
    }
}
