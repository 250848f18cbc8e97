package com.weldevo.bestmirror.core.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import javax.inject.Inject

/** What screens need to queue background work: the app's context and the work's constraints. */
class WorkManagerHelper @Inject constructor(
    val context: Context,
) {
    companion object {
        /** The revision work talks to the backend, so it waits for a network. */
        fun constraints(): Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }
}
