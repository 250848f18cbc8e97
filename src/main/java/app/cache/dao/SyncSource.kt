package app.cache.dao

import yr.m0_2

/**
 * Same members as SyncListener; received items arrive as a mutable ArrayList.
 */
interface SyncSource {
    fun fetchRequest(): m0_2<Unit>
    fun onItemsReceived(items: ArrayList<String>)
}
