package revisionscreen

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment

/**
 * Waits for the feed's pager to be laid out once, then registers the page callback and moves to
 * the saved page without animation.
 */
class PagerLayoutChangeListener(
    private val pager: ViewPager2,
    private val fragment: RevisionFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        pager.removeOnLayoutChangeListener(this)
        pager.registerOnPageChangeCallback(fragment.pageChangeListener)
        pager.setCurrentItem(fragment.viewModel.currentPage, false)
    }
}
