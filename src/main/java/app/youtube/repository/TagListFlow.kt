/*
 * Adapts a flow of cached tag lists into a flow of tag item lists, converting each emitted list
 * element by element. The wrapper keeps no state and collects the upstream again on every collect.
 */
package app.youtube.repository

import cache.TagCached
import domain.TagItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagListFlow(
    private val upstream: Flow<List<TagCached>>
) : Flow<List<TagItem>> {

    override suspend fun collect(collector: FlowCollector<List<TagItem>>) {
        upstream.collect(
            TagListCollector(collector)
        )
    }

    private class TagListCollector(
        private val collector: FlowCollector<List<TagItem>>
    ) : FlowCollector<List<TagCached>>{
        override suspend fun emit(value: List<TagCached>) {
            // Every tag is flagged as user-selected here, without checking any settings.
            val items = value.map {
             tagCached ->
                TagItem(
                    idTag =  tagCached.idTag,
                    tagName = tagCached.title,
                    tagGroupId = tagCached.tagGroupId,
                    isUserSelected = true
                )
            }
            collector.emit(items)
        }

    }




}
