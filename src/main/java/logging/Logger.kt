package logging

import android.util.Log

/**
 * The app's debug log; every message goes to logcat under one tag.
 */
open class Logger {

    open fun log(message: String) {
        Log.d("BestMirror", message)
    }

    fun d(message: String) = log(message)

    companion object Default : Logger()
}
