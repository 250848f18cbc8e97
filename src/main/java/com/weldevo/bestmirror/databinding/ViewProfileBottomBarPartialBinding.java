package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of view_profile_bottom_bar_partial, bound inside the screen that includes it: the profile's bottom bar. */
public final class ViewProfileBottomBarPartialBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout container;

    private ViewProfileBottomBarPartialBinding(View rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewProfileBottomBarPartialBinding bind(View root) {
        return new ViewProfileBottomBarPartialBinding(root, root.findViewById(R.id.container));
    }
}
