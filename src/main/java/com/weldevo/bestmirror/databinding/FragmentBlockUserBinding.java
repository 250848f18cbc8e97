/*
 * Holds direct references to the views of the block-user layout, so a screen reaches them without
 * repeated lookups. The constructor finds each view by id under the given root, which must be a
 * FrameLayout. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then binds it.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_block_user: header, what blocking does, block and cancel buttons. */
public final class FragmentBlockUserBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final TextView subheaderText;
    public final ComposeView restrictionListView;
    public final ScrollView scrollView;
    public final LinearLayout scrollContent;
    public final View spaceView;
    public final Button confirm;
    public final Button cancel;

    private FragmentBlockUserBinding(View root) {
        // The cast throws ClassCastException if the view passed in is not a FrameLayout.
        this.rootView = (FrameLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.headerText = root.findViewById(R.id.headerText);
        this.subheaderText = root.findViewById(R.id.subheaderText);
        this.restrictionListView = root.findViewById(R.id.restrictionListView);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.scrollContent = root.findViewById(R.id.scrollContent);
        this.spaceView = root.findViewById(R.id.spaceView);
        this.confirm = root.findViewById(R.id.confirm);
        this.cancel = root.findViewById(R.id.cancel);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBlockUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent still supplies layout parameters for the root even though it is not attached
        // here, and the inflated root itself, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.fragment_block_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view that was inflated elsewhere.
     */
    public static FragmentBlockUserBinding bind(View root) {
        return new FragmentBlockUserBinding(root);
    }
}
