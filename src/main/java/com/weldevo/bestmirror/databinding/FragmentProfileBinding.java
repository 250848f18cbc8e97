/*
 * Binds fragment_profile. inflate inflates the CoordinatorLayout tree, and bind stores its two
 * ComposeViews, one for the image with the name and one for the scrolling content, which callers
 * fill with Compose UI.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of fragment_profile: my photo and name, and my comparisons below them. */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Private here, so callers reach the root only through getRoot.
     */
    private final CoordinatorLayout rootView;
    public final ComposeView imageWithNameView;
    public final ComposeView scrollContent;

    private FragmentProfileBinding(CoordinatorLayout rootView, ComposeView imageWithNameView, ComposeView scrollContent) {
        this.rootView = rootView;
        this.imageWithNameView = imageWithNameView;
        this.scrollContent = scrollContent;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds afterwards, so bind receives the profile root rather than parent
     * even when attachToParent is true.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProfileBinding bind(View root) {
        return new FragmentProfileBinding((CoordinatorLayout) root, root.findViewById(R.id.imageWithNameView), root.findViewById(R.id.scrollContent));
    }
}
