/*
 * Photo-selection screen state: selectedPhotoId is -1 by default, with an empty photo list and
 * both flags false.
 */
package photoselect

import app.gallery.model.Photo
import mvi.UiState

data class SelectPhotoState(
    val isExternalGallery: Boolean = false,
    val photos: List<Photo> = emptyList(),
    val selectedPhotoId: Int = -1,
    val isContinueButtonVisible: Boolean = false,
) : UiState
