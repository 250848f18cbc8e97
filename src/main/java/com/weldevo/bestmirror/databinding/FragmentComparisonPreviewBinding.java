/*
 * Connects the fragment_comparison_preview layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up the toolbar, the two comparison ComposeViews and the button
 * by id and stores them once. Callers reach the tree through getRoot and these public final
 * fields, which never change after construction.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.features.revision.common.widget.RevisionToolbarWidget;

/** View binding of fragment_comparison_preview: the toolbar, the two photos and the continue button. */
public final class FragmentComparisonPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RevisionToolbarWidget toolbar;
    public final ComposeView topComparison;
    public final ComposeView bottomComparison;
    public final Button continueButton;

    private FragmentComparisonPreviewBinding(LinearLayout rootView, RevisionToolbarWidget toolbar, ComposeView topComparison,
            ComposeView bottomComparison, Button continueButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.topComparison = topComparison;
        this.bottomComparison = bottomComparison;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attaching, because an inflater told to attach
     * returns parent rather than the layout's root, and bind needs the root to cast and search.
     * parent.addView then attaches it on request; with attachToParent true, a null parent makes
     * addView throw a NullPointerException.
     */
    public static FragmentComparisonPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comparison_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentComparisonPreviewBinding bind(View root) {
        return new FragmentComparisonPreviewBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.top_comparison), root.findViewById(R.id.bottom_comparison),
                root.findViewById(R.id.continue_button));
    }
}
