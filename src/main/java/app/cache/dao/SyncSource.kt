package app.cache.dao

import cache.TagGroupCached
import cache.TagGroupCachedWithTagCached
import kotlinx.coroutines.flow.Flow

/**
 * Same members as SyncListener, for the tag groups; each group is read back with its tags.
 */
interface SyncSource {
    fun fetchRequest(): Flow<ArrayList<TagGroupCachedWithTagCached>>
    fun onItemsReceived(items: List<TagGroupCached>)
}
