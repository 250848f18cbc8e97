/*
 * Holds a root ConstraintLayout and the toolbar widget placed in it. Both come in through the
 * constructor unchecked, and getRoot hands back the ConstraintLayout as the root view.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldevo.bestmirror.core.common.widget.toolbar.ToolbarWidget;

import viewbindings.FragmentViewBinding;

public final class ToolbarBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final ToolbarWidget toolbar;

    public ToolbarBinding(ConstraintLayout rootView, ToolbarWidget toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
