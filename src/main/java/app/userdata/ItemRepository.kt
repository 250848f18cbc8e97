package app.userdata

import com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached
import kotlinx.coroutines.flow.Flow

interface ItemRepository {
    /**
     * Emits the stored items of one language, again after every change.
     */
    fun observeItems(languageCode: String): Flow<List<InterestAndCategoryCached>>
    suspend fun insertAll(items: List<InterestAndCategoryCached>)
}
