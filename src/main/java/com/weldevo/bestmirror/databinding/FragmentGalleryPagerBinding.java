/*
 * Builds the gallery pager screen's view tree from fragment_gallery_pager and hands a caller its
 * pager, tabs, title and selection controls as final fields. The constructor is private and called
 * only from inflate, so every instance wraps a freshly inflated tree. getRoot satisfies
 * FragmentViewBinding, the one interface this class implements.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import binding.FragmentViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.weldevo.bestmirror.R;

/** View binding of fragment_gallery_pager: the two gallery pages, their tabs and the selection actions. */
public final class FragmentGalleryPagerBinding implements FragmentViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final MaterialButton galleryAction;
    public final ImageView galleryDelete;
    public final ImageView gallerySelectAll;
    public final ImageView galleryShare;
    public final TextView galleryTitle;
    public final ViewPager2 galleryViewPager;
    public final LinearLayout selectionOptions;
    public final TabLayout tabLayout;

    private FragmentGalleryPagerBinding(ConstraintLayout rootView, ImageView btnBack, MaterialButton galleryAction, ImageView galleryDelete, ImageView gallerySelectAll, ImageView galleryShare, TextView galleryTitle, ViewPager2 galleryViewPager, LinearLayout selectionOptions, TabLayout tabLayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.galleryAction = galleryAction;
        this.galleryDelete = galleryDelete;
        this.gallerySelectAll = gallerySelectAll;
        this.galleryShare = galleryShare;
        this.galleryTitle = galleryTitle;
        this.galleryViewPager = galleryViewPager;
        this.selectionOptions = selectionOptions;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns the ConstraintLayout that the layout file declares as its root; a different root
     * type fails earlier, at the cast in inflate.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and then adds to parent when asked, so the view kept is the layout's own
     * ConstraintLayout rather than parent. Each view is then found by id in one constructor call,
     * and any id absent from the layout leaves its field null.
     */
    public static FragmentGalleryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gallery_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentGalleryPagerBinding((ConstraintLayout) root, root.findViewById(R.id.btn_back), root.findViewById(R.id.gallery_action),
                root.findViewById(R.id.gallery_delete), root.findViewById(R.id.gallery_select_all), root.findViewById(R.id.gallery_share),
                root.findViewById(R.id.gallery_title), root.findViewById(R.id.gallery_view_pager), root.findViewById(R.id.selection_options),
                root.findViewById(R.id.tab_layout));
    }
}
