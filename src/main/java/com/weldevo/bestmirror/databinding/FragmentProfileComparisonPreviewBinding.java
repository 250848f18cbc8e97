/*
 * Binds fragment_profile_comparison_preview. inflate creates the FrameLayout tree, and bind keeps
 * its MaterialToolbar and the top blur view for callers to configure.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.weldevo.bestmirror.R;

/** View binding of fragment_profile_comparison_preview: one of my comparisons, under a toolbar over a blurred strip. */
public final class FragmentProfileComparisonPreviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialToolbar toolbar;
    /**
     * Held as a plain View, so any styling applied to it goes through View methods.
     */
    public final View topBlurView;

    private FragmentProfileComparisonPreviewBinding(FrameLayout rootView, MaterialToolbar toolbar, View topBlurView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.topBlurView = topBlurView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false, since attaching at that point would return parent, and the
     * FrameLayout cast in bind would either fail or bind the wrong view. The root is added to
     * parent afterwards when asked.
     */
    public static FragmentProfileComparisonPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile_comparison_preview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentProfileComparisonPreviewBinding bind(View root) {
        return new FragmentProfileComparisonPreviewBinding((FrameLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.top_blur_view));
    }
}
