package app.cache.dao

import cache.TagCached
import kotlinx.coroutines.flow.Flow

/**
 * Same members as SyncSource, for the tags.
 */
interface SyncListener {
    fun fetchRequest(): Flow<ArrayList<TagCached>>
    fun onItemsReceived(items: List<TagCached>)
}
