/*
 * Binds fragment_revision_tutorial. bind casts the root to ConstraintLayout, and the constructor
 * looks up the back and exit buttons, the progress ComposeView, three IconWithLabelWidget buttons
 * and five ComposeView tips in it. inflate only inflates, optionally attaches and then calls bind,
 * so both paths share the same lookups.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.widgets.iconwithlabel.IconWithLabelWidget;

/** View binding of fragment_revision_tutorial: the revision tutorial's buttons, progress and tips. */
public final class FragmentRevisionTutorialBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final ImageView exitButton;
    public final ComposeView toolbarProgress;
    public final IconWithLabelWidget likeButton;
    public final IconWithLabelWidget pokeButton;
    public final IconWithLabelWidget sendMessageButton;
    public final ComposeView likeButtonTip;
    public final ComposeView ownerProfileButtonTip;
    public final ComposeView pokeButtonTip;
    public final ComposeView sendMessageButtonTip;
    public final ComposeView swipeTip;

    /**
     * Takes the root already cast, so a ClassCastException for a wrong root type comes from bind
     * before any lookup. Each field then holds the first view in the subtree with its id, or null
     * if none has it.
     */
    private FragmentRevisionTutorialBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.exitButton = rootView.findViewById(R.id.exit_button);
        this.toolbarProgress = rootView.findViewById(R.id.toolbar_progress);
        this.likeButton = rootView.findViewById(R.id.like_button);
        this.pokeButton = rootView.findViewById(R.id.poke_button);
        this.sendMessageButton = rootView.findViewById(R.id.send_message_button);
        this.likeButtonTip = rootView.findViewById(R.id.like_button_tip);
        this.ownerProfileButtonTip = rootView.findViewById(R.id.owner_profile_button_tip);
        this.pokeButtonTip = rootView.findViewById(R.id.poke_button_tip);
        this.sendMessageButtonTip = rootView.findViewById(R.id.send_message_button_tip);
        this.swipeTip = rootView.findViewById(R.id.swipe_tip);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so the returned view is the tutorial root and not parent. addView
     * then attaches it when attachToParent is true, and throws if parent is null.
     */
    public static FragmentRevisionTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_revision_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRevisionTutorialBinding bind(View root) {
        return new FragmentRevisionTutorialBinding((ConstraintLayout) root);
    }
}
