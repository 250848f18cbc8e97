/*
 * State of the photo viewer: whether delete is on, the photo list, and the current position, which
 * is -1 by default.
 */
package photo.view

import sf.UiState
import models.Photo

data class PhotoState(
    val isDeleteActive: Boolean = true,
    val photos: List<Photo> = emptyList(),
    val currentPosition: Int = -1
) : UiState
