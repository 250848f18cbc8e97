/*
 * Keeps the bottom bar's container and its poke and send-message buttons, found by id under the
 * view given to bind, which is also returned as the root.
 */
package com.weldevo.bestmirror.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of view_profile_bottom_bar_partial, bound inside the screen that includes it: the poke and send-message bar. */
public final class ViewProfileBottomBarPartialBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout container;
    public final Button pokeButton;
    public final Button sendMessageButton;

    private ViewProfileBottomBarPartialBinding(View rootView, LinearLayout container, Button pokeButton, Button sendMessageButton) {
        this.rootView = rootView;
        this.container = container;
        this.pokeButton = pokeButton;
        this.sendMessageButton = sendMessageButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is stored as a plain View with no cast, so the including screen's view can be
     * passed in, and an id not found under it gives a null field.
     */
    public static ViewProfileBottomBarPartialBinding bind(View root) {
        return new ViewProfileBottomBarPartialBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.pokeButton),
                root.findViewById(R.id.sendMessageButton));
    }
}
