package profileui

/** What my profile's view model hands the screen once. */
sealed interface ProfileNavEvent {
    /** Open my comparison [destination] (its id). */
    data class Navigate(val destination: Long) : ProfileNavEvent
    data class Error(val error: Throwable) : ProfileNavEvent
}
