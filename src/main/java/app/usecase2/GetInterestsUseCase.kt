package app.usecase2

import app.user.InterestAndCategoryRepository
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import core.UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Takes no input (Unit) and yields the stored interests and categories in the app's language.
 */
class GetInterestsUseCase @Inject constructor(
    private val interestAndCategoryRepository: InterestAndCategoryRepository
) : UseCase<Unit, List<InterestAndCategory>>() {

    // Reads the first list the repository's stream emits.
    override suspend fun execute(param: Unit): List<InterestAndCategory> =
        interestAndCategoryRepository.getInterestAndCategories().first()
}
