/*
 * Adapts an upstream flow of ExternalPhotoCached lists into ExternalPhoto lists, keeping id and
 * contentUri. It does this by collecting upstream through a wrapping collector that maps each
 * emission and forwards it.
 */
package photos.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import photo.external.ExternalPhotoCached
import photos.ExternalPhoto

class PhotoListFlow(
    private val upstream: Flow<List<ExternalPhotoCached>>,
) : Flow<List<ExternalPhoto>> {

    override suspend fun collect(collector: FlowCollector<List<ExternalPhoto>>) {
        upstream.collect(
            collector = PhotoListCollector(
                collector = collector
            )
        )
    }

    private class PhotoListCollector(
        private val collector: FlowCollector<List<ExternalPhoto>>,
    ) : FlowCollector<List<ExternalPhotoCached>> {

        /**
         * Each upstream emission yields exactly one downstream emission of the same size, and an
         * empty list stays empty.
         */
        override suspend fun emit(value: List<ExternalPhotoCached>) {
            collector.emit(
                value.map { ExternalPhoto(it.id, it.contentUri) }
            )
        }
    }
}
