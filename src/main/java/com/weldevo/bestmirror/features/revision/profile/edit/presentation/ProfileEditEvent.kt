package com.weldevo.bestmirror.features.revision.profile.edit.presentation

import mvi.UiEvent

/** What the edit-profile screen tells its view model. */
sealed interface ProfileEditEvent : UiEvent {
    data class NameChanged(val name: String) : ProfileEditEvent
    data class InterestClicked(val id: Long) : ProfileEditEvent
    /** My photo tapped; [value] is the photo shown (its address, empty without one), for the photo screen. */
    data class ImageClicked(val value: String) : ProfileEditEvent
    /** Save, or save again after the offline screen's "try again". */
    object RetrySave : ProfileEditEvent
}
