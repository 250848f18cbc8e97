/*
 * Sealed UI events for the gallery pager; each subclass carries one value update, such as
 * selection mode or counts.
 */
package rh

import presentation.UiEvent

sealed class GalleryAction : UiEvent {
    data class UpdateIsEmptyList(val isEmpty: Boolean) : GalleryAction()
    data class UpdateIsSelectionMode(val isActive: Boolean) : GalleryAction()
    data class SetSelection(val selectionCount: Int, val allCount: Int) : GalleryAction()
    data class SetNoAdsActive(val noAdsActive: Boolean) : GalleryAction()
}
