/*
 * Contract that each worker kind implements so a factory can build it from WorkManager's context
 * and parameters.
 */
package workfactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker.
 */
interface WorkerCreator {
    fun createWorker(context: Context, parameters: WorkerParameters): ListenableWorker
}
