package profilephoto

/** What the profile-photo screen tells its view model. */
sealed interface ProfilePhotoEvent {
    /** The offline screen's "try again": the save is tried again. */
    object TryAgainClicked : ProfilePhotoEvent
    /** A photo was chosen from the device's photos ([path], a file path or content address). */
    data class PhotoSelected(val path: String) : ProfilePhotoEvent
}
