/*
 * Binds fragment_revision. inflate builds the FrameLayout tree, and bind stores the image behind
 * the top and the to_compare_pager ViewPager2 for the fragment to fill and drive.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldevo.bestmirror.R;

/** View binding of fragment_revision: the feed's pager and the top photo behind the toolbar. */
public final class FragmentRevisionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView topBehindImage;
    public final ViewPager2 toComparePager;

    private FragmentRevisionBinding(FrameLayout rootView, ImageView topBehindImage, ViewPager2 toComparePager) {
        this.rootView = rootView;
        this.topBehindImage = topBehindImage;
        this.toComparePager = toComparePager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets attach false so it returns the FrameLayout root that bind casts;
     * attaching, when asked, is a separate addView call.
     */
    public static FragmentRevisionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_revision, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRevisionBinding bind(View root) {
        // An id absent from the layout leaves a null field; a root that is not a FrameLayout
        // throws ClassCastException.
        return new FragmentRevisionBinding((FrameLayout) root, root.findViewById(R.id.top_behind_image),
                root.findViewById(R.id.to_compare_pager));
    }
}
