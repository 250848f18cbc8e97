package com.weldevo.bestmirror.features.revision.owner.presentation

import androidx.core.view.WindowCompat
import com.google.android.material.appbar.AppBarLayout
import com.weldevo.bestmirror.R

/**
 * Switches the status bar to light once the owner screen's app bar is collapsed, as the profile
 * screen does: offsets are 0 fully expanded and negative while it collapses.
 */
class ScrollListener(private val fragment: OwnerFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val resources = fragment.resources
        val collapsedAt = resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedHeight) -
            resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedTopSpace)
        val window = fragment.activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = verticalOffset + collapsedAt <= 0
    }
}
