package com.weldevo.bestmirror.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.weldevo.bestmirror.R;

/** View binding of view_profile_appbar_partial, bound inside the screen that includes it: the collapsing app bar and its toolbar. */
public final class ViewProfileAppbarPartialBinding implements ViewBinding {
    public final View rootView;
    public final AppBarLayout appbar;
    /** The same app bar; the screens name it both ways. */
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;

    private ViewProfileAppbarPartialBinding(View rootView, AppBarLayout appbar, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.appBarLayout = appbar;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewProfileAppbarPartialBinding bind(View root) {
        return new ViewProfileAppbarPartialBinding(root, root.findViewById(R.id.appbar), root.findViewById(R.id.toolbar));
    }
}
