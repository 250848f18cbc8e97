package app.repository

import com.weldevo.bestmirror.core.data.local.room.model.FrameCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Frame

// Wrapper class for a Flow of List<FrameCached>
class FramesFlow(
    // The source flow of List<FrameCached>
    private val source: Flow<List<FrameCached>>
) : Flow<List<Frame>> {
    /**
     * Every collect starts a new collection of the source. Each emitted list is mapped in full,
     * and an empty list emits an empty list.
     */
    override suspend fun collect(collector: FlowCollector<List<Frame>>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<List<Frame>>
    ) : FlowCollector<List<FrameCached>> {
        override suspend fun emit(value: List<FrameCached>) {
            // convert the value to a list of Frame and emit it
            collector.emit(
                value.map { cachedFrame ->
                    cachedFrame.toFrame()
                }
            )
        }
    }
}
