/*
 * Holds a root ConstraintLayout and one MaterialButton. The constructor stores both as given
 * without checking them, and getRoot returns the ConstraintLayout as the binding's root view.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbindings.FragmentViewBinding;

public final class SingleButtonBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton button;

    public SingleButtonBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
