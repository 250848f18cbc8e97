/*
 * Binds the views of the settings layout into final fields. inflate creates the layout and
 * optionally attaches it. bind then looks up the toolbar and the six switch items by id and passes
 * them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.widget.menu.MenuItemWidget;
import com.weldevo.bestmirror.widget.toolbar.ToolbarWidget;

/**
 * The settings screen: its toolbar and one switch item per display setting.
 */
public final class AddFrameBinding implements ViewBinding {

    /**
     * The same view that getRoot returns.
     */
    public final LinearLayout rootView;
    public final ToolbarWidget toolbar;
    public final MenuItemWidget mirrorReflectionSwitch;
    public final MenuItemWidget addFrameSwitch;
    public final MenuItemWidget notificationsSwitch;
    public final MenuItemWidget keepScreenOnSwitch;
    public final MenuItemWidget hideSlidersSwitch;
    public final MenuItemWidget minimizeModeSwitch;

    private AddFrameBinding(LinearLayout rootView, ToolbarWidget toolbar, MenuItemWidget mirrorReflectionSwitch,
            MenuItemWidget addFrameSwitch, MenuItemWidget notificationsSwitch, MenuItemWidget keepScreenOnSwitch,
            MenuItemWidget hideSlidersSwitch, MenuItemWidget minimizeModeSwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mirrorReflectionSwitch = mirrorReflectionSwitch;
        this.addFrameSwitch = addFrameSwitch;
        this.notificationsSwitch = notificationsSwitch;
        this.keepScreenOnSwitch = keepScreenOnSwitch;
        this.hideSlidersSwitch = hideSlidersSwitch;
        this.minimizeModeSwitch = minimizeModeSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind receives the layout's own root, not the
        // parent; attaching happens afterwards through addView. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddFrameBinding bind(View root) {
        // The root is cast to LinearLayout, so the layout's root must be one. findViewById gives
        // null for an id the layout lacks, and that null goes into the field unchecked.
        return new AddFrameBinding((LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.mirror_reflection_switch),
                root.findViewById(R.id.add_frame_switch),
                root.findViewById(R.id.notifications_switch),
                root.findViewById(R.id.keep_screen_on_switch),
                root.findViewById(R.id.hide_sliders_switch),
                root.findViewById(R.id.minimize_mode_switch));
    }
}
