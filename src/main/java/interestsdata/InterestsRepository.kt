/*
 * Reads the stored interests and categories once and maps each one to an unselected Interest.
 */
package interestsdata

import app.user.InterestAndCategoryRepository
import interestsmodel.Interest
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import usecase.UseCase

/**
 * The stored interests in the app's language, none selected.
 */
class InterestsRepository @Inject constructor(
    private val interestAndCategoryRepository: InterestAndCategoryRepository,
) : UseCase<Unit, List<Interest>>() {

    /**
     * first() takes only the flow's current list, so later changes don't reach this result;
     * isSelected keeps its false default.
     */
    override suspend fun doWork(params: Unit): List<Interest> =
        interestAndCategoryRepository.getInterestAndCategories().first()
            .map { Interest(id = it.remoteId, name = it.name) }
}
