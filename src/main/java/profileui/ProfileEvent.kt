package profileui

/** What my profile screen tells its view model. */
interface ProfileEvent {
    data class ProgressChanged(val progress: Float) : ProfileEvent
    object ConnectionRestored : ProfileEvent
    /** My comparison [id] is no longer mine to show (removed, or refused by the server). */
    data class RemoveUnauthorizedRevision(val id: Long) : ProfileEvent
    /** Opens my comparison [destination] (its id). */
    data class Navigate(val destination: Long) : ProfileEvent
    object Retry : ProfileEvent
    data class AppearanceChanged(val isDark: Boolean) : ProfileEvent

    companion object {
        /** The offline screen's "try again": the profile retries its load. */
        val TryAgainClicked: ProfileEvent get() = Retry
    }
}
