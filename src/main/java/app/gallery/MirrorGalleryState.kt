package app.gallery

import sf.UiState
import sg.Photo

/**
 * Defaults give the initial screen: selection mode off and no photos loaded.
 */
data class MirrorGalleryState(
    val isSelectionMode: Boolean = false,
    val photos: List<Photo> = emptyList()
) : UiState
