package com.telriro.storagehelper.utils

import V5.g

class CrashlyticsUtils {
    companion object {
        private fun getFirebaseCrashlytics(): g? {
            return try {
                g.a()
            } catch (e: IllegalStateException) {
                // If g.a() throws IllegalStateException, recording becomes a no-op instead of
                // crashing.
                null
            }
        }

        @JvmStatic
        fun recordException(throwable: Throwable) {
            getFirebaseCrashlytics()?.b(throwable)
        }
    }
}
