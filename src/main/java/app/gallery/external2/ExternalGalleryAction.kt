/*
 * Events the external gallery screen sends to its MVI handling; the class is sealed, so a when
 * over it must cover all five cases, and each case carries only its own data.
 */
package app.gallery.external2

import mvi.UiEvent

import app.gallery.model.Photo
import ug.PanelAction

sealed class ExternalGalleryAction : UiEvent {
    data class UpdateIsSelectionMode(val isActive: Boolean) : ExternalGalleryAction()
    data class UpdateIsReadWritePermissionGranted(val isGranted: Boolean) : ExternalGalleryAction()
    data class SendToFirebaseAnalytics(val event: PanelAction) : ExternalGalleryAction()
    data class DeleteSelectedPhotos(val ids: List<Long>) : ExternalGalleryAction()
    data class OpenPhoto(val photo: Photo) : ExternalGalleryAction()
}
