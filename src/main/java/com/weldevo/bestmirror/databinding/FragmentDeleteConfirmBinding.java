/*
 * Binds the fragment_delete_confirm layout. inflate creates the FrameLayout tree, and bind pulls
 * the gradient ComposeView and the continue button out of it by id into final fields that callers
 * use alongside getRoot.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_delete_confirm: the gradient background and the continue button. */
public final class FragmentDeleteConfirmBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView gradientView;
    public final Button continueButton;

    private FragmentDeleteConfirmBinding(FrameLayout rootView, ComposeView gradientView, Button continueButton) {
        this.rootView = rootView;
        this.gradientView = gradientView;
        this.continueButton = continueButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDeleteConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDeleteConfirmBinding bind(View root) {
        // findViewById searches root and its descendants and returns null for an id the layout
        // lacks, so a field can be null. A root that is not a FrameLayout makes the cast throw
        // ClassCastException.
        return new FragmentDeleteConfirmBinding((FrameLayout) root, root.findViewById(R.id.gradientView), root.findViewById(R.id.continueButton));
    }
}
