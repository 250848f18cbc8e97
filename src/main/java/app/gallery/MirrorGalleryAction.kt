package app.gallery

import sf.UiEvent
import ug.PanelAction

sealed class MirrorGalleryAction : UiEvent {
    data class UpdateIsSelectionMode(val isActive: Boolean) : MirrorGalleryAction()
    /**
     * ids lists every photo to delete; permanently chooses permanent over non-permanent deletion.
     */
    data class DeleteSelectedPhotos(val ids : List<Long>, val permanently : Boolean = false) : MirrorGalleryAction()
    data class SendToFirebaseAnalytics(val event: PanelAction) : MirrorGalleryAction()
    object Empty : MirrorGalleryAction()
}
