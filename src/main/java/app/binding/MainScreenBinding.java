/*
 * Holds typed references to the main screen's views inside a root ConstraintLayout: a toolbar, a
 * tab layout with a ViewPager2, three icon-with-label widgets, a button and an inner content
 * layout. The constructor only stores the views it is given and checks none of them, so the caller
 * must pass views taken from one inflated layout. getRoot returns the outer root, not
 * contentLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.weldevo.bestmirror.core.common.widget.toolbar.ToolbarWidget;
import com.weldevo.bestmirror.widgets.iconwithlabel.IconWithLabelWidget;

import viewbindings.FragmentViewBinding;

public final class MainScreenBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final IconWithLabelWidget firstIconWidget;
    public final IconWithLabelWidget secondIconWidget;
    public final ViewPager2 viewPager;
    public final MaterialButton button;
    /**
     * Kept apart from rootView; getRoot never returns this layout.
     */
    public final ConstraintLayout contentLayout;
    public final IconWithLabelWidget thirdIconWidget;
    public final TabLayout tabLayout;
    public final ToolbarWidget toolbar;

    public MainScreenBinding(ConstraintLayout rootView, IconWithLabelWidget firstIconWidget, IconWithLabelWidget secondIconWidget, ViewPager2 viewPager, MaterialButton button, ConstraintLayout contentLayout, IconWithLabelWidget thirdIconWidget, TabLayout tabLayout, ToolbarWidget toolbar) {
        this.rootView = rootView;
        this.firstIconWidget = firstIconWidget;
        this.secondIconWidget = secondIconWidget;
        this.viewPager = viewPager;
        this.button = button;
        this.contentLayout = contentLayout;
        this.thirdIconWidget = thirdIconWidget;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
