package com.weldevo.bestmirror.features.revision.comparisonpreview.presentation

import com.google.firebase.analytics.FirebaseAnalytics
import comparisonstate.ComparisonPhotos
import comparisonstate.ComparisonPreviewUiState
import viewmodel.BaseViewModel

/**
 * Shows the two photos of a comparison before it is sent.
 */
class ComparisonPreviewViewModel(
    private val topPhotoPath: String,
    private val bottomPhotoPath: String,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<ComparisonPreviewUiState, Unit>(firebaseAnalytics) {

    /** Builds the view model for the photos the screen was opened with. */
    interface Factory {
        fun create(topPhotoPath: String, bottomPhotoPath: String): ComparisonPreviewViewModel
    }

    override fun createInitialState() = ComparisonPreviewUiState(ComparisonPhotos(topPhotoPath, bottomPhotoPath))
}
