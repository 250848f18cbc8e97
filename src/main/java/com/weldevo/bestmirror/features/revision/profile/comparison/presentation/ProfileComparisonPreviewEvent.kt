package com.weldevo.bestmirror.features.revision.profile.comparison.presentation

/** What the preview of my comparison tells its view model. */
sealed class ProfileComparisonPreviewEvent {
    /** The toolbar's remove; [comparisonId] and [title] are the texts of its confirmation. */
    data class RemoveComparison(val comparisonId: String, val title: String) : ProfileComparisonPreviewEvent()
    /** The top photo's compare button. */
    class OpenCompare : ProfileComparisonPreviewEvent()
    /** The bottom photo's options button. */
    class PreviewOptions : ProfileComparisonPreviewEvent()
}
