package com.weldevo.bestmirror.features.photoeditor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the editor's view model for the photo it was opened with.
 */
class PhotoEditorViewModelProviderFactory(
    private val factory: PhotoEditorViewModel.Factory,
    private val photoPath: String,
    private val isContentUri: Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(photoPath, isContentUri) as T
}
