/*
 * Declares bulk saving of interest and category items and a flow that follows the stored list.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import kotlinx.coroutines.flow.Flow

interface InterestAndCategoryRepository {
    suspend fun insertAll(interestAndCategories: List<InterestAndCategory>)
    fun getInterestAndCategories(): Flow<List<InterestAndCategory>>
}
