/*
 * Writes the throwable of a failed sign-in to the Android log as a warning.
 */
package com.weldevo.bestmirror.features.revision.login.domain

import android.util.Log
import javax.inject.Inject

/** Logs why a sign-in failed. */
class ErrorLogger @Inject constructor() {
    fun log(error: Throwable) {
        Log.w("Login", "sign-in failed", error)
    }
}
