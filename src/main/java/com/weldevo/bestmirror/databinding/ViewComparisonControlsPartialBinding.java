/*
 * Finds the owner button, the owner content and the controls under whatever view the merge layout
 * was added to; the constructor looks each id up once and keeps the result.
 */
package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding of view_comparison_controls_partial (a merge layout): the comparison owner's button and name;
 * in my comparison's preview, its controls instead ([controls]).
 */
public final class ViewComparisonControlsPartialBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ownerProfileButton;
    public final ComposeView ownerProfileContent;
    public final ComposeView controls;

    /**
     * Nothing is cast here, so any root works, and an id absent under the root leaves its field
     * null.
     */
    private ViewComparisonControlsPartialBinding(View rootView) {
        this.rootView = rootView;
        this.ownerProfileButton = rootView.findViewById(R.id.owner_profile_button);
        this.ownerProfileContent = rootView.findViewById(R.id.owner_profile_content);
        this.controls = rootView.findViewById(R.id.controls);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewComparisonControlsPartialBinding bind(View root) {
        return new ViewComparisonControlsPartialBinding(root);
    }
}
