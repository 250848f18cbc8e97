/*
 * View references for the exit dialog. inflate inflates dialog_exit, and bind wraps its
 * LinearLayout root, resolving the cancel and confirm buttons by id once, in the constructor.
 */
package com.weldevo.bestmirror.features.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding for dialog_exit.xml.
 */
public final class DialogExitBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button cancel;
    @NonNull public final Button confirm;

    private DialogExitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.cancel = rootView.findViewById(R.id.cancel);
        this.confirm = rootView.findViewById(R.id.confirm);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params, with attach false. Attaching happens in the
        // explicit addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // The root here is a LinearLayout, unlike the dialog bindings that have a FrameLayout
        // root; any other view type fails this cast.
        return new DialogExitBinding((LinearLayout) rootView);
    }
}
