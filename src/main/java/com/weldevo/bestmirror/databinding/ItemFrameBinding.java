/*
 * Binds one frame tile: inflate builds item_frame and passes its root to bind, which takes the
 * card and finds the frame image and the premium and mark icons inside it by id.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.weldevo.bestmirror.R;

/** View binding of item_frame: one tile of the mirror's frame strip. */
public final class ItemFrameBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ImageView frame;
    public final ImageView premiumIcon;
    public final ImageView markIcon;

    private ItemFrameBinding(MaterialCardView rootView, ImageView frame, ImageView premiumIcon, ImageView markIcon) {
        this.rootView = rootView;
        this.frame = frame;
        this.premiumIcon = premiumIcon;
        this.markIcon = markIcon;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params, then added by hand only when asked,
        // so callers that attach views themselves pass false.
        View root = inflater.inflate(R.layout.item_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException when the root is not a MaterialCardView.
     */
    public static ItemFrameBinding bind(View root) {
        return new ItemFrameBinding((MaterialCardView) root, root.findViewById(R.id.frame), root.findViewById(R.id.premium_icon),
                root.findViewById(R.id.mark_icon));
    }
}
