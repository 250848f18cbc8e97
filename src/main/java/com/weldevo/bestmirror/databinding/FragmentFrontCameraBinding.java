/*
 * Wraps the inflated fragment_front_camera tree, a LinearLayout, and keeps its close button so
 * callers can attach a listener without their own lookups.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_front_camera: the no-front-camera message and its close button. */
public final class FragmentFrontCameraBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnClose;

    private FragmentFrontCameraBinding(LinearLayout rootView, Button btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater and adds the view afterwards, because inflating with attach
     * true would return parent instead of this layout's root, which bind then casts.
     */
    public static FragmentFrontCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_front_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFrontCameraBinding bind(View root) {
        return new FragmentFrontCameraBinding((LinearLayout) root, root.findViewById(R.id.btn_close));
    }
}
