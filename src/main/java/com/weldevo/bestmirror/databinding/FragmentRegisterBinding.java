/*
 * Binds fragment_register. inflate builds the tree, and bind stores the RegisterToolbar, a
 * ComposeView for the toolbar progress, and the registerStepPager ViewPager2. The root is kept as
 * a plain View with no cast, so any root type in the layout is accepted.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.weldevo.bestmirror.R;
import register.RegisterToolbar;

/** View binding of fragment_register: the register screen, one page per step. */
public final class FragmentRegisterBinding implements ViewBinding {
    private final View rootView;
    public final RegisterToolbar toolbar;
    public final ComposeView toolbarProgress;
    public final ViewPager2 registerStepPager;

    private FragmentRegisterBinding(View rootView, RegisterToolbar toolbar, ComposeView toolbarProgress, ViewPager2 registerStepPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarProgress = toolbarProgress;
        this.registerStepPager = registerStepPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each field is found by id inside root. A view whose type differs from its parameter's type
     * throws ClassCastException at this call, and an absent id passes null.
     */
    public static FragmentRegisterBinding bind(View root) {
        return new FragmentRegisterBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.toolbarProgress), root.findViewById(R.id.registerStepPager));
    }
}
