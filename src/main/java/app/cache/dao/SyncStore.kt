/*
 * Contract for cached videos: observable lists (all, by id list, or one id), plus list save and
 * delete and a direct non-Flow loadAll read.
 */
package app.cache.dao

import cache.VideoCached
import kotlinx.coroutines.flow.Flow

interface SyncStore {
    fun fetchRequest(): Flow<ArrayList<VideoCached>>

    fun fetchAll(ids: List<String>): Flow<ArrayList<VideoCached>>

    fun fetchById(id: String): Flow<VideoCached>

    fun save(list: List<VideoCached>)

    fun delete(list: List<VideoCached>)

    fun loadAll(): ArrayList<VideoCached>
}
