/*
 * Binds fragment_photo. inflate creates the ConstraintLayout tree, and bind pulls out four image
 * buttons, a CoordinatorLayout that holds snackbars, and the ViewPager. The fields are final, so
 * the binding keeps the same views for its lifetime, and getRoot returns the root for the fragment
 * to show.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldevo.bestmirror.R;

/** View binding of fragment_photo: the photo pager, its buttons and the snackbar holder. */
public final class FragmentPhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ImageView btnDelete;
    public final ImageView btnEdit;
    public final ImageView btnShare;
    public final CoordinatorLayout snackbarLayout;
    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2, so any adapter given to it follows
     * that API.
     */
    public final ViewPager viewPager;

    private FragmentPhotoBinding(ConstraintLayout rootView, ImageView btnBack, ImageView btnDelete, ImageView btnEdit, ImageView btnShare, CoordinatorLayout snackbarLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnShare = btnShare;
        this.snackbarLayout = snackbarLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a ConstraintLayout; an id the layout lacks
     * leaves its field null rather than failing.
     */
    public static FragmentPhotoBinding bind(View root) {
        return new FragmentPhotoBinding((ConstraintLayout) root, root.findViewById(R.id.btn_back), root.findViewById(R.id.btn_delete),
                root.findViewById(R.id.btn_edit), root.findViewById(R.id.btn_share), root.findViewById(R.id.snackbarLayout),
                root.findViewById(R.id.view_pager));
    }
}
