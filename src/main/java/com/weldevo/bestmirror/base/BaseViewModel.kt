package com.weldevo.bestmirror.base

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics

/** A view model that logs the screen's analytics events. */
abstract class BaseViewModel(protected val firebaseAnalytics: FirebaseAnalytics) : ViewModel() {

    /** Logs [event] under its lower-case name. */
    fun logEvent(event: Enum<*>) {
        firebaseAnalytics.logEvent(event.name.lowercase(), null)
    }
}
