/*
 * Holds the start screen's views, each looked up once by id. inflate builds the layout and passes
 * its root to bind, which casts that root and finds the close, tutorial and skip views under it;
 * getRoot returns the same root.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_start: the close, tutorial and skip buttons of the revision start screen. */
public final class FragmentStartBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView close;
    public final Button tutorial;
    public final TextView skip;

    private FragmentStartBinding(ConstraintLayout rootView, ImageView close, Button tutorial, TextView skip) {
        this.rootView = rootView;
        this.close = close;
        this.tutorial = tutorial;
        this.skip = skip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // addView below so that inflate returns the root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout or the cast throws, and an id not found under it gives a
     * null field.
     */
    public static FragmentStartBinding bind(View root) {
        return new FragmentStartBinding((ConstraintLayout) root, root.findViewById(R.id.close), root.findViewById(R.id.tutorial),
                root.findViewById(R.id.skip));
    }
}
