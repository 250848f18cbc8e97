/*
 * Turns the fragment_mirror tree into one object holding the camera preview, the overlay images,
 * the lamp views, the two SeekBarWidgets, the frames list, the control icons, the progress bar,
 * the tutorial text and the snackbar holder. The constructor takes the bare root and does every
 * lookup and the FrameLayout cast itself. bind just forwards to the constructor, and inflate
 * forwards to bind after optional attachment.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.widget.premium.PremiumIconWidget;
import com.weldevo.bestmirror.features.mirror.presentation.widget.seekbar.SeekBarWidget;

/** View binding of fragment_mirror: the preview, the overlays, the panels and their buttons. */
public final class FragmentMirrorBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PreviewView previewView;
    public final ImageView brightLevel;
    public final ImageView darkLevel;
    public final ImageView frame;
    /**
     * Typed as a plain View, so callers get only View methods on lampView unless they cast.
     */
    public final View lampView;
    public final LinearLayout llLamp;
    public final ImageView ivMenu;
    public final PremiumIconWidget ivPremium;
    public final ImageView ivYoutube;
    public final SeekBarWidget barIcon;
    public final SeekBarWidget barCon;
    public final RecyclerView rvFrames;
    public final LinearLayout lampConsole;
    public final ImageView ivFrames;
    public final ImageView ivLamp;
    public final ImageView ivCapture;
    public final ImageView ivPause;
    public final ImageView ivPanel;
    public final ProgressBar vaProgress;
    public final TextView tutorialView;
    public final CoordinatorLayout clSnackbarHolder;

    /**
     * Casting first means a layout whose root is not a FrameLayout fails here with
     * ClassCastException before any lookup. Each findViewById then searches root and its children
     * and yields null for an id the layout lacks, leaving that field null.
     */
    private FragmentMirrorBinding(View root) {
        this.rootView = (FrameLayout) root;
        this.previewView = root.findViewById(R.id.preview_view);
        this.brightLevel = root.findViewById(R.id.brightLevel);
        this.darkLevel = root.findViewById(R.id.darkLevel);
        this.frame = root.findViewById(R.id.frame);
        this.lampView = root.findViewById(R.id.lampView);
        this.llLamp = root.findViewById(R.id.ll_lamp);
        this.ivMenu = root.findViewById(R.id.iv_menu);
        this.ivPremium = root.findViewById(R.id.iv_premium);
        this.ivYoutube = root.findViewById(R.id.iv_youtube);
        this.barIcon = root.findViewById(R.id.barIcon);
        this.barCon = root.findViewById(R.id.barCon);
        this.rvFrames = root.findViewById(R.id.rv_frames);
        this.lampConsole = root.findViewById(R.id.lamp_console);
        this.ivFrames = root.findViewById(R.id.iv_frames);
        this.ivLamp = root.findViewById(R.id.iv_lamp);
        this.ivCapture = root.findViewById(R.id.iv_capture);
        this.ivPause = root.findViewById(R.id.iv_pause);
        this.ivPanel = root.findViewById(R.id.iv_panel);
        this.vaProgress = root.findViewById(R.id.va_progress);
        this.tutorialView = root.findViewById(R.id.tutorial_view);
        this.clSnackbarHolder = root.findViewById(R.id.cl_snackbar_holder);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the mirror root, not parent. When
     * attachToParent is true, the root is added to parent before the lookups; this does not change
     * them, because findViewById searches only root and its children.
     */
    public static FragmentMirrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMirrorBinding bind(View root) {
        return new FragmentMirrorBinding(root);
    }
}
