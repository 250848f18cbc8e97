/*
 * Binds fragment_revision_menu. inflate builds the FrameLayout tree, and bind stores its appcompat
 * Toolbar and the menuView ComposeView, in which callers compose the menu items.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_revision_menu: toolbar and the menu's items. */
public final class FragmentRevisionMenuBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;
    public final ComposeView menuView;

    private FragmentRevisionMenuBinding(FrameLayout rootView, Toolbar toolbar, ComposeView menuView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.menuView = menuView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, because attaching during inflation would hand bind the parent instead of
     * the menu root. The optional addView follows and needs a non-null parent.
     */
    public static FragmentRevisionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_revision_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRevisionMenuBinding bind(View root) {
        // Each id is searched within root and its descendants only.
        return new FragmentRevisionMenuBinding((FrameLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.menuView));
    }
}
