package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding of view_comparison_partial (a merge layout): the two photos of a comparison and its overlays.
 * My comparison's preview lays them out its own way: the top photo ({@link #topComparison}) in a container
 * that crops it, each photo with an overlay; a screen without one of these views has null for it.
 */
public final class ViewComparisonPartialBinding implements ViewBinding {
    private final View rootView;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final ComposeView comparisonContent;
    public final ComposeView comparisonTipContent;
    public final FrameLayout topComparisonContainer;
    public final ImageView topComparison;
    public final ImageView bottomComparison;
    public final ComposeView topOverlay;
    public final ComposeView bottomOverlay;

    private ViewComparisonPartialBinding(View rootView) {
        this.rootView = rootView;
        this.topImage = rootView.findViewById(R.id.top_image);
        this.bottomImage = rootView.findViewById(R.id.bottom_image);
        this.comparisonContent = rootView.findViewById(R.id.comparison_content);
        this.comparisonTipContent = rootView.findViewById(R.id.comparison_tip_content);
        this.topComparisonContainer = rootView.findViewById(R.id.top_comparison_container);
        // in view_comparison_partial itself, top_comparison is the frame around top_image
        View topComparison = rootView.findViewById(R.id.top_comparison);
        this.topComparison = topComparison instanceof ImageView ? (ImageView) topComparison : null;
        this.bottomComparison = rootView.findViewById(R.id.bottom_comparison);
        this.topOverlay = rootView.findViewById(R.id.top_overlay);
        this.bottomOverlay = rootView.findViewById(R.id.bottom_overlay);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewComparisonPartialBinding bind(View root) {
        return new ViewComparisonPartialBinding(root);
    }
}
