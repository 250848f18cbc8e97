/*
 * Immutable screen state; defaults mean no permission, no selection mode and no photos.
 */
package app.gallery.external2

import mvi.UiState

import app.gallery.model.Photo

data class ExternalGalleryState(
    val isReadWritePermissionGranted: Boolean = false,
    val isSelectionMode: Boolean = false,
    val photos: List<Photo> = emptyList(),
) : UiState
