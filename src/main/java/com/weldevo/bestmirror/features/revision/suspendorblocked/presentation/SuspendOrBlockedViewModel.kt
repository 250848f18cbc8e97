package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation

import app.base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.SuspendOrBlockedState
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType

/**
 * The screen of an account that is suspended or blocked; it only shows the status it was opened
 * with.
 */
class SuspendOrBlockedViewModel(
    private val userStatusType: UserStatusType,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<SuspendOrBlockedState, Unit>(firebaseAnalytics) {

    /** Builds the view model for the status the screen was opened with. */
    interface Factory {
        fun create(userStatusType: UserStatusType): SuspendOrBlockedViewModel
    }

    override fun createInitialState() = SuspendOrBlockedState(userStatusType)

    override fun handleEvent(event: Unit) = Unit
}
