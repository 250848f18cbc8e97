/*
 * Binds fragment_profile_photo. inflate builds the FrameLayout tree, and bind keeps the
 * MaterialToolbar and the addPhotoView ComposeView, the two views a caller wires up.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.weldevo.bestmirror.R;

/** View binding of fragment_profile_photo: the photo to save as mine, and the photos to choose from below it. */
public final class FragmentProfilePhotoBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialToolbar toolbar;
    public final ComposeView addPhotoView;

    private FragmentProfilePhotoBinding(FrameLayout rootView, MaterialToolbar toolbar, ComposeView addPhotoView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.addPhotoView = addPhotoView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView. With false,
     * parent only supplies layout params to the inflated root, which stays detached.
     */
    public static FragmentProfilePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_photo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProfilePhotoBinding bind(View root) {
        // An id absent from the layout gives a null field; nothing here checks for it.
        return new FragmentProfilePhotoBinding((FrameLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.addPhotoView));
    }
}
