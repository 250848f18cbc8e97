/*
 * Converts each emitted list of cached videos into a list of video items through toVideoItem,
 * keeping element order. Each collect collects the upstream again.
 */
package app.youtube.repository

import cache.VideoCached
import model.VideoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoListFlow(
    private val upstream: Flow<List<VideoCached>>,
) : Flow<List<VideoItem>>{

    override suspend fun collect(collector: FlowCollector<List<VideoItem>>) {
       upstream.collect (
           VideoListCollector(collector)
        )
    }

    private class VideoListCollector(
        private val collector: FlowCollector<List<VideoItem>>
    ) : FlowCollector<List<VideoCached>>{
        override suspend fun emit(value: List<VideoCached>) {

            val items = value.map {
                cached ->
                cached.toVideoItem()
            }
            // An empty upstream list still produces an emission, an empty list.
            collector.emit(items)
        }
    }


}
