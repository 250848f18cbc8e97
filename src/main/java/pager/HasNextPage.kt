package pager

import androidx.viewpager2.widget.ViewPager2

/** Whether a page follows the current one. */
fun ViewPager2.hasNextPage(): Boolean = currentItem < (adapter?.itemCount ?: 0) - 1
