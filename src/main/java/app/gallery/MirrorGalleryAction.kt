package app.gallery

import sf.UiEvent
import ug.PanelAction

sealed class MirrorGalleryAction : UiEvent {
    data class UpdateIsSelectionMode(val isActive: Boolean) : MirrorGalleryAction()
    /**
     * ids lists every photo to delete; isPermanent chooses permanent over non-permanent deletion.
     */
    data class DeleteSelectedPhotos(val ids : List<Long>, val isPermanent : Boolean) : MirrorGalleryAction()
    data class SendToFirebaseAnalytics(val event: PanelAction) : MirrorGalleryAction()
    object Empty : MirrorGalleryAction()
}
