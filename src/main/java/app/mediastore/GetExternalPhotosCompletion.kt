package app.mediastore

import kotlinx.coroutines.flow.FlowCollector
import photo.external.ExternalPhotoCached

/**
 * Runs when collection of the device photos ends, normally or by cancellation: MediaStore changes
 * are no longer observed.
 */
class GetExternalPhotosCompletion(
    private val database: MediaStoreDatabase
) : suspend (FlowCollector<List<ExternalPhotoCached>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ExternalPhotoCached>>, cause: Throwable?) {
        database.contentResolver.unregisterContentObserver(database.contentObserver)
    }
}
