/*
 * Typed references for the add-text dialog. inflate inflates dialog_add_text and passes the root
 * to bind, which casts it to FrameLayout. The constructor then resolves the content LinearLayout,
 * the EditText for the text and the ComposeView for colors, each looked up once by id under that
 * root.
 */
package com.weldevo.bestmirror.features.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/**
 * View binding for dialog_add_text.xml.
 */
public final class DialogAddTextBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final EditText textInput;
    @NonNull public final ComposeView colorsView;

    private DialogAddTextBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.textInput = rootView.findViewById(R.id.text_input);
        this.colorsView = rootView.findViewById(R.id.colors_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that parent only shapes the layout params. When attachToParent is
        // true the view is added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_add_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddTextBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a FrameLayout.
        return new DialogAddTextBinding((FrameLayout) rootView);
    }
}
