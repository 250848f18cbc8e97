package com.weldevo.bestmirror.core.app.main.presentation

/**
 * What a screen asks of the main activity.
 */
sealed class MainEvent {
    /** Goes back to the mirror, dropping every screen above it. */
    object PopBackStackExceptMainEvent : MainEvent()

    /** Closes the app. */
    object FinishAppEvent : MainEvent()
}
