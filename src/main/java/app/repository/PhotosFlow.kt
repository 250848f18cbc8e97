package app.repository

import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Photo

// Wrapper class for a Flow of List<PhotoCached>
class PhotosFlow(
    private val source: Flow<List<PhotoCached>>
) : Flow<List<Photo>> {

    /**
     * Every collect starts a new collection of the source. An empty cached list emits an empty
     * Photo list.
     */
    override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<List<Photo>>
    ) : FlowCollector<List<PhotoCached>> {

        override suspend fun emit(value: List<PhotoCached>) {
            // convert the value to a list of Photo and emit it
            collector.emit(
                value.map { cachedPhoto ->
                    cachedPhoto.toPhoto()
                }
            )
        }
    }
}
