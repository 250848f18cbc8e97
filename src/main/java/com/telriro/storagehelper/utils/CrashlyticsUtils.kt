/*
 * Sends throwables to Firebase Crashlytics through a static helper that drops them when no
 * Crashlytics instance is available.
 */
package com.telriro.storagehelper.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsUtils {
    companion object {
        private fun getFirebaseCrashlytics(): FirebaseCrashlytics? {
            return try {
                FirebaseCrashlytics.getInstance()
            } catch (e: IllegalStateException) {
                // If FirebaseCrashlytics.getInstance() throws IllegalStateException, recording becomes a no-op instead of
                // crashing.
                null
            }
        }

        /**
         * Makes recordException callable from Java as a static method, without going through
         * Companion.
         */
        @JvmStatic
        fun recordException(throwable: Throwable) {
            getFirebaseCrashlytics()?.recordException(throwable)
        }
    }
}
