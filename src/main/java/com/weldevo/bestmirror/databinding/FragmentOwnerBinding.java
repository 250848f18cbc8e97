/*
 * Binds fragment_owner, whose root is a CoordinatorLayout. inflate builds the tree, and bind
 * stores the picture-with-name ComposeView and the scroll content ComposeView so a caller can set
 * Compose content on each.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_owner: the picture with the name in the app bar and the scrolled content. */
public final class FragmentOwnerBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ComposeView imageWithNameView;
    public final ComposeView scrollContent;

    private FragmentOwnerBinding(CoordinatorLayout rootView, ComposeView imageWithNameView, ComposeView scrollContent) {
        this.rootView = rootView;
        this.imageWithNameView = imageWithNameView;
        this.scrollContent = scrollContent;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, then adds to parent only on request; attaching during inflation would
     * return parent instead of the CoordinatorLayout that bind casts. A true flag with a null
     * parent throws at addView.
     */
    public static FragmentOwnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_owner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOwnerBinding bind(View root) {
        return new FragmentOwnerBinding((CoordinatorLayout) root, root.findViewById(R.id.imageWithNameView),
                root.findViewById(R.id.scrollContent));
    }
}
