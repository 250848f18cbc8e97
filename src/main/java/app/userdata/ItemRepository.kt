package app.userdata

import kotlinx.coroutines.flow.Flow

interface ItemRepository {
    /**
     * The emitted list may be null, which is distinct from an empty list.
     */
    fun observeItems(userId: String): Flow<List<String>?>
    suspend fun removeItems(items: ArrayList<String>): List<String>
}
