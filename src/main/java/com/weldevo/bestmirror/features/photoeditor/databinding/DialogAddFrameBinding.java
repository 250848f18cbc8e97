/*
 * Typed view references for the add-frame dialog. inflate inflates dialog_add_frame and delegates
 * to bind, and the private constructor finds framesView under the FrameLayout root.
 */
package com.weldevo.bestmirror.features.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding for dialog_add_frame.xml.
 */
public final class DialogAddFrameBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ComposeView framesView;

    private DialogAddFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.framesView = rootView.findViewById(R.id.frames_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still lets parent provide layout params. Attaching is done
        // separately below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddFrameBinding bind(@NonNull View rootView) {
        // Any root other than a FrameLayout fails this cast with a ClassCastException.
        return new DialogAddFrameBinding((FrameLayout) rootView);
    }
}
