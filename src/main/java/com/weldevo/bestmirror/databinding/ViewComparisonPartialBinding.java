package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_comparison_partial (a merge layout): the two photos of a comparison and its overlays. */
public final class ViewComparisonPartialBinding implements ViewBinding {
    private final View rootView;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final ComposeView comparisonContent;
    public final ComposeView comparisonTipContent;

    private ViewComparisonPartialBinding(View rootView) {
        this.rootView = rootView;
        this.topImage = rootView.findViewById(R.id.top_image);
        this.bottomImage = rootView.findViewById(R.id.bottom_image);
        this.comparisonContent = rootView.findViewById(R.id.comparison_content);
        this.comparisonTipContent = rootView.findViewById(R.id.comparison_tip_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewComparisonPartialBinding bind(View root) {
        return new ViewComparisonPartialBinding(root);
    }
}
