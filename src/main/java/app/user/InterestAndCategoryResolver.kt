package app.user

import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Turns interest and category ids into named items in the app's language. The names are kept from
 * the repository's flow; an id not (yet) known resolves to an item with an empty name.
 */
class InterestAndCategoryResolver(
    repository: InterestAndCategoryRepository,
    private val resourceProvider: ResourceProvider,
) {
    @Volatile
    private var known: Map<Long, InterestAndCategory> = emptyMap()

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            repository.getInterestAndCategories().collect { items ->
                known = items.associateBy { it.remoteId }
            }
        }
    }

    fun resolve(id: Long): InterestAndCategory = known[id] ?: InterestAndCategory(
        remoteId = id,
        name = "",
        languageCode = resourceProvider.context.getString(R.string.language_code),
    )
}
