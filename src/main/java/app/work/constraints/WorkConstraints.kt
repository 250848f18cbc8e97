/*
 * Holds the injected activity as a plain Context and builds WorkManager constraints that let work
 * run only while a network connection is available.
 */
package app.work.constraints

import android.app.Activity
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import javax.inject.Inject

class WorkConstraints @Inject constructor(
    context: Activity
) {
    val appContext: Context = context

    fun createConstraints() = Constraints.Builder().apply {
        setRequiredNetworkType(NetworkType.CONNECTED)
    }.build()
}
