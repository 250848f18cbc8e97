package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_revision_toolbar_partial (a merge layout): the revision toolbar's profile button. */
public final class ViewRevisionToolbarPartialBinding implements ViewBinding {
    private final View rootView;
    public final ImageView myProfileButton;
    public final ComposeView myProfileCompose;
    public final ImageView profileWarning;

    private ViewRevisionToolbarPartialBinding(View rootView) {
        this.rootView = rootView;
        this.myProfileButton = rootView.findViewById(R.id.my_profile_button);
        this.myProfileCompose = rootView.findViewById(R.id.my_profile_compose);
        this.profileWarning = rootView.findViewById(R.id.profile_warning);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewRevisionToolbarPartialBinding bind(View root) {
        return new ViewRevisionToolbarPartialBinding(root);
    }
}
