/*
 * Wraps a flow of sticker lists so that each emitted list is passed on sorted by sortOrder. The
 * editor stickers flow consumes this stage before it maps the stickers.
 */
package app.editor.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Sticker

class SortedStickersFlow(
    private val upstream: Flow<List<Sticker>>
) : Flow<List<Sticker>> {

    override suspend fun collect(collector: FlowCollector<List<Sticker>>) {
        upstream.collect(SortedStickersCollector(collector))
    }

    class SortedStickersCollector(
        private val downstream: FlowCollector<List<Sticker>>
    ) : FlowCollector<List<Sticker>> {

        override suspend fun emit(value: List<Sticker>) {
            // The sort is stable and leaves the upstream list untouched, so ties keep the order
            // they arrived in.
            downstream.emit(value.sortedWith(StickerOrderComparator()))
        }
    }
}
