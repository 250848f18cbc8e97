/*
 * Tracks the highest page index reached, and only a new maximum updates maxOrderIndex and reports
 * skipped comparisons.
 */
package app.revision.viewmodel

import com.weldevo.bestmirror.features.revision.home.presentation.RevisionViewModel

/** CPS continuation of onPageSelected from RevisionViewModel. */
suspend fun RevisionViewModel.pageSelected(pageIndex: Int) {
    // Going back to an earlier page, such as index 2 after 5, does nothing.
    if (pageIndex > maxOrderIndex) {
        maxOrderIndex = pageIndex
        sendSkippedForPreviousComparisonIfNotVoted(pageIndex)
    }
}
