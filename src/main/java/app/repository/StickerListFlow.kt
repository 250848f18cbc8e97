/*
 * Turns a flow of cached sticker rows into a flow of domain stickers by converting each emitted
 * list one element at a time with toSticker; every collection collects the upstream anew.
 */
package app.repository

import com.weldevo.bestmirror.core.data.local.room.model.StickerCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Sticker

class StickerListFlow(private val upstream: Flow<List<StickerCached>>) : Flow<List<Sticker>> {
    override suspend fun collect(collector: FlowCollector<List<Sticker>>) {
        return upstream.collect { stickers -> collector.emit(stickers.map{ it.toSticker() }) }
    }
}
