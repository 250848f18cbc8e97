/*
 * Adapts ComparisonPreviewViewModel.Factory to ViewModelProvider.Factory, passing on the two photo
 * paths it was built with.
 */
package com.weldevo.bestmirror.features.revision.comparisonpreview.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComparisonPreviewViewModelProviderFactory(
    private val factory: ComparisonPreviewViewModel.Factory,
    private val topPhotoPath: String,
    private val bottomPhotoPath: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this factory only fits requests for ComparisonPreviewViewModel;
     * any other T fails at the caller's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(topPhotoPath, bottomPhotoPath) as T
}
