/*
 * Wraps a flow of frame lists so that each emitted list is passed on sorted by sortOrder. This is
 * the first stage that the editor frames flow consumes.
 */
package app.editor.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Frame

class SortedFramesFlow(
    private val upstream: Flow<List<Frame>>
) : Flow<List<Frame>> {

    override suspend fun collect(collector: FlowCollector<List<Frame>>) {
        upstream.collect(SortedFramesCollector(collector))
    }

    class SortedFramesCollector(
        private val downstream: FlowCollector<List<Frame>>
    ) : FlowCollector<List<Frame>> {

        override suspend fun emit(value: List<Frame>) {
            // sortedWith builds a new list with a stable sort, so frames with equal sortOrder keep
            // their upstream order.
            downstream.emit(value.sortedWith(FrameOrderComparator()))
        }
    }
}
