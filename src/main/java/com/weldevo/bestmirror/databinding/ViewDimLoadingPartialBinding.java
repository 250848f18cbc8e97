package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_dim_loading_partial: the dimmed loading overlay, found in the screen it is included in. */
public final class ViewDimLoadingPartialBinding implements ViewBinding {
    public final FrameLayout loading;

    private ViewDimLoadingPartialBinding(FrameLayout loading) {
        this.loading = loading;
    }

    @Override
    public FrameLayout getRoot() {
        return loading;
    }

    public static ViewDimLoadingPartialBinding bind(View root) {
        FrameLayout loading = root.findViewById(R.id.loading);
        if (loading == null) throw new NullPointerException("Missing required view with ID: loading");
        return new ViewDimLoadingPartialBinding(loading);
    }
}
