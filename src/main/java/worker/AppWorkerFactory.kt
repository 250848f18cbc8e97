package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import workfactory.WorkerCreator

/**
 * Creates the app's workers through the creators registered under each worker's class name;
 * any other worker is left to WorkManager's default factory.
 */
class AppWorkerFactory(private val creators: Map<String, Provider<WorkerCreator>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = creators[workerClassName]?.get()?.createWorker(appContext, workerParameters)
}
