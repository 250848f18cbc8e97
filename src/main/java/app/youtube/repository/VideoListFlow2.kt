/*
 * Maps each cached-video list from the upstream into a list of VideoItem: collect subscribes
 * through a private collector that converts every element and emits the resulting list.
 */
package app.youtube.repository

import cache.VideoCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.VideoItem

class VideoListFlow2(
    private val upstream: Flow<List<VideoCached>>,
) : Flow<List<VideoItem>> {

    override suspend fun collect(collector: FlowCollector<List<VideoItem>>) {
        upstream.collect(VideoMapCollector(collector))
    }

    private class VideoMapCollector(
        private val collector: FlowCollector<List<VideoItem>>,
    ) : FlowCollector<List<VideoCached>> {
        override suspend fun emit(value: List<VideoCached>) {
            // An empty upstream list is forwarded as an empty list.
            collector.emit(value = value.map { it.toVideoItem() })
        }
    }
}
