package splashstate

/**
 * Where the revision splash leads.
 */
sealed class SplashEvent {
    object ShowStart : SplashEvent()
    object ShowOffline : SplashEvent()
}
