package selectphotoscontract

import mvi.UiEvent
import selectphotos.model.PhotoSide

/**
 * What the select-photos step hears from its screen.
 */
sealed class SelectPhotosEvent : UiEvent {

    /** The picker is opened for a side (NONE closes it). */
    data class Selected(val side: PhotoSide) : SelectPhotosEvent()

    /** A photo is chosen in the picker for the active side. */
    data class PhotoForSelection(val photoPath: String, val selected: Boolean) : SelectPhotosEvent()

    /** A photo is set on a side. */
    data class Photo(val side: PhotoSide, val photoPath: String) : SelectPhotosEvent()
}
