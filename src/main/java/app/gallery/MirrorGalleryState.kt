/*
 * Immutable gallery screen state: selection-mode flag and photo list, both empty by default.
 */
package app.gallery

import sf.UiState
import app.gallery.PhotoItem

data class MirrorGalleryState(
    val isSelectionMode: Boolean = false,
    val photos: List<PhotoItem> = emptyList()
) : UiState
