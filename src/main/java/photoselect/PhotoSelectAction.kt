/*
 * Photo-selection events: a continue click, selecting a photo by Uri (the external and
 * continue-button flags default to false), and a selected-id change that defaults to 0.
 */
package photoselect

import android.net.Uri
import mvi.UiEvent

sealed class PhotoSelectAction : UiEvent {

    object ContinueClickedAction : PhotoSelectAction()

    data class SelectPhoto(
        val path: Uri,
        val isExternal: Boolean = false,
        val shouldShowContinueButton: Boolean = false
    ) : PhotoSelectAction()

    data class SelectedPhotoChanged(val photoId: Int = 0) : PhotoSelectAction()
}
