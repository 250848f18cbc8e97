package com.weldevo.bestmirror.features.revision.login.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

/**
 * Sends non-fatal errors of the revision screens to Crashlytics.
 */
open class ErrorReporter @Inject constructor() {

    fun report(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    fun setUserId(id: String) {
        FirebaseCrashlytics.getInstance().setUserId(id)
    }
}
