package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_dim_loading_partial, bound inside the screen that includes it: the dimmed loading overlay. */
public final class ViewDimLoadingPartialBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout loading;

    private ViewDimLoadingPartialBinding(View rootView, FrameLayout loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewDimLoadingPartialBinding bind(View root) {
        return new ViewDimLoadingPartialBinding(root, root.findViewById(R.id.loading));
    }
}
