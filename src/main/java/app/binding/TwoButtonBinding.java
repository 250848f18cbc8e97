/*
 * Holds a root ConstraintLayout and two MaterialButtons. The constructor stores them as given, so
 * argument order decides which is firstButton and which is secondButton. getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbindings.FragmentViewBinding;

public final class TwoButtonBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public TwoButtonBinding(ConstraintLayout rootView, MaterialButton firstButton, MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
