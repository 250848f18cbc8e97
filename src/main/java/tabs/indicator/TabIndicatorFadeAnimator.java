/*
 * Moves a tab indicator between two tabs by switching position and fading. Before t = 0.5 it sits
 * over the start tab, and from t = 0.5 over the end tab. Alpha comes from AnimationMath.lerpRange
 * mapping 1→0 across the first half and 0→1 across the second.
 */
package tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.AnimationMath;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFadeAnimator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTabView, View endTabView, float t, Drawable indicator) {
        // Fades out over the start tab during the first half, then fades in over the end tab.
        RectF currentPosition = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, t < 0.5f ? startTabView : endTabView);
        float alpha = t < 0.5f ? AnimationMath.lerpRange(1.0f, 0.0f, 0.0f, 0.5f, t) : AnimationMath.lerpRange(0.0f, 1.0f, 0.5f, 1.0f, t);
        // Only the horizontal bounds change. Top and bottom keep the drawable's current values.
        indicator.setBounds((int) currentPosition.left, indicator.getBounds().top, (int) currentPosition.right, indicator.getBounds().bottom);
        // The fraction is scaled to the 0–255 Drawable alpha range and truncated, so 0.999 becomes
        // 254.
        indicator.setAlpha((int) (alpha * 255.0f));
    }
}
