/*
 * Moves a tab indicator between two tabs by interpolating its left and right edges with separate
 * curves of t, sin(tπ/2) and 1 − cos(tπ/2). The two edges therefore travel at different rates and
 * the indicator stretches during the move. Both curves are 0 at t = 0 and 1 at t = 1, so the
 * indicator starts and ends exactly on tab bounds. Top and bottom are kept.
 */
package tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorStretchAnimator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTabView, View endTabView, float t, Drawable indicator) {
        float endSourceFraction;
        float startSourceFraction;
        RectF startPosition = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTabView);
        RectF endPosition = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTabView);
        // The leading edge eases out and the trailing edge eases in, depending on the direction of travel.
        if (startPosition.left < endPosition.left) {
            endSourceFraction = (float) (1 - Math.cos((t * 3.141592653589793d) / 2.0d));
            startSourceFraction = (float) Math.sin((t * 3.141592653589793d) / 2.0d);
        } else {
            endSourceFraction = (float) Math.sin((t * 3.141592653589793d) / 2.0d);
            startSourceFraction = (float) (1 - Math.cos((t * 3.141592653589793d) / 2.0d));
        }
        // The first fraction positions the left edge and the second the right edge, each
        // interpolated between the start and end tab's values.
        indicator.setBounds(AnimationMath.lerpInt(endSourceFraction, (int) startPosition.left, (int) endPosition.left), indicator.getBounds().top, AnimationMath.lerpInt(startSourceFraction, (int) startPosition.right, (int) endPosition.right), indicator.getBounds().bottom);
    }
}
