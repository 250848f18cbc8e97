package com.weldevo.bestmirror.features.revision.login.domain

import android.util.Log
import javax.inject.Inject

/** Logs a failed sign-in and reports it as a non-fatal error. */
class ErrorLogger @Inject constructor(
    private val errorReporter: ErrorReporter,
) {
    fun log(error: Throwable) {
        Log.w("Login", "sign-in failed", error)
        errorReporter.report(error)
    }
}
