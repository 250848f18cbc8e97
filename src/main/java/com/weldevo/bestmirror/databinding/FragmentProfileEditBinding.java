/*
 * Binds fragment_profile_edit. inflate builds the CoordinatorLayout tree, and bind stores the
 * image-with-name ComposeView and the scroll content ComposeView for callers to fill with Compose
 * UI.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of fragment_profile_edit: my photo, and my name and interests to edit. */
public final class FragmentProfileEditBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ComposeView imageWithNameView;
    public final ComposeView scrollContent;

    private FragmentProfileEditBinding(CoordinatorLayout rootView, ComposeView imageWithNameView, ComposeView scrollContent) {
        this.rootView = rootView;
        this.imageWithNameView = imageWithNameView;
        this.scrollContent = scrollContent;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets false so it returns this layout's root. The optional addView runs before
     * bind, which does not affect the lookups because they search only root and its descendants.
     */
    public static FragmentProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProfileEditBinding bind(View root) {
        // A layout root other than a CoordinatorLayout throws ClassCastException here.
        return new FragmentProfileEditBinding((CoordinatorLayout) root, root.findViewById(R.id.imageWithNameView), root.findViewById(R.id.scrollContent));
    }
}
