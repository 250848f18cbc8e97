/*
 * Gathers the revision toolbar's views: the blur strip, the back, search, settings and profile
 * buttons, the Compose hosts for the toolbar, badge and profile, and the profile warning icon.
 * bind passes the root straight to the constructor, which looks each one up by id.
 */
package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_revision_toolbar_partial, bound on the screen that includes it. */
public final class ViewRevisionToolbarPartialBinding implements ViewBinding {
    public final View rootView;
    /**
     * Typed as a plain View, so any view class can carry this id.
     */
    public final View topBlurView;
    public final ImageView backButton;
    public final ComposeView toolbarCompose;
    public final ImageView searchButton;
    public final ImageView settingsButton;
    public final ImageView myProfileButton;
    public final ComposeView badgeCompose;
    public final ComposeView myProfileCompose;
    public final ImageView profileWarning;

    /**
     * Each lookup searches the whole tree under the root; an id that is not found leaves its field
     * null instead of throwing, and with a repeated id the first match found is kept.
     */
    private ViewRevisionToolbarPartialBinding(View rootView) {
        this.rootView = rootView;
        this.topBlurView = rootView.findViewById(R.id.top_blur_view);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.toolbarCompose = rootView.findViewById(R.id.toolbar_compose);
        this.searchButton = rootView.findViewById(R.id.search_button);
        this.settingsButton = rootView.findViewById(R.id.settings_button);
        this.myProfileButton = rootView.findViewById(R.id.my_profile_button);
        this.badgeCompose = rootView.findViewById(R.id.badge_compose);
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
