/*
 * Converts each cached video emitted upstream into a video item through toVideoItem with its
 * default arguments, one output per input. Each collect collects the upstream again.
 */
package app.youtube.repository

import cache.VideoCached
import model.VideoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoFlow(
    private val upstream: Flow<VideoCached>,
) : Flow<VideoItem>{

    override suspend fun collect(collector: FlowCollector<VideoItem>) {
            upstream.collect(
                VideoCollector(collector)
            )
    }

    private class VideoCollector(
        private val collector: FlowCollector<VideoItem>
    ):    FlowCollector<VideoCached>{
        override suspend fun emit(value: VideoCached) {

                val videoItem = value.toVideoItem()
                collector.emit(videoItem)


        }

    }




}
