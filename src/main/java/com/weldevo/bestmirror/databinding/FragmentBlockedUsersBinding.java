/*
 * Holds the views of the blocked-users layout: a toolbar and two Compose hosts under a FrameLayout
 * root. bind finds each view by id and hands them to the private constructor. inflate inflates
 * without attaching, adds the root to the parent when asked, and then binds it.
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

/** View binding of fragment_blocked_users: toolbar, description and the list of blocked users. */
public final class FragmentBlockedUsersBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;
    public final ComposeView descriptionView;
    public final ComposeView blockedUsersView;

    private FragmentBlockedUsersBinding(FrameLayout rootView, Toolbar toolbar, ComposeView descriptionView, ComposeView blockedUsersView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.descriptionView = descriptionView;
        this.blockedUsersView = blockedUsersView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBlockedUsersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root, but the root is added to it only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_blocked_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBlockedUsersBinding bind(View root) {
        // The root cast throws if the view passed in is not a FrameLayout.
        return new FragmentBlockedUsersBinding((FrameLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.descriptionView), root.findViewById(R.id.blockedUsersView));
    }
}
