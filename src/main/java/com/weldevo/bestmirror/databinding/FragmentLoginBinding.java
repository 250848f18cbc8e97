/*
 * Binds fragment_login. inflate produces the FrameLayout tree, and bind reads the background
 * ComposeView, the two sign-in buttons and the two text views by id into final fields, so the
 * fragment can set click handlers and Compose content on them without repeated lookups.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of fragment_login: background, sign-in buttons, privacy note and cancel. */
public final class FragmentLoginBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView backgroundView;
    public final Button facebookLogin;
    public final Button googleLogin;
    public final TextView privacyPolicy;
    public final TextView cancel;

    private FragmentLoginBinding(FrameLayout rootView, ComposeView backgroundView, Button facebookLogin, Button googleLogin,
            TextView privacyPolicy, TextView cancel) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.facebookLogin = facebookLogin;
        this.googleLogin = googleLogin;
        this.privacyPolicy = privacyPolicy;
        this.cancel = cancel;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Attaches only after inflating detached, because an inflater asked to attach returns parent,
     * not the login root that bind casts. With attachToParent true, a null parent makes addView
     * throw.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup happens once here; the fields keep those references for the binding's lifetime.
     */
    public static FragmentLoginBinding bind(View root) {
        return new FragmentLoginBinding((FrameLayout) root, root.findViewById(R.id.background_view), root.findViewById(R.id.facebook_login),
                root.findViewById(R.id.google_login), root.findViewById(R.id.privacy_policy), root.findViewById(R.id.cancel));
    }
}
