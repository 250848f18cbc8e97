package app.usecase2

import androidx.compose.ui.input.pointer.t_2
import core.UseCase
import javax.inject.Inject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import model.InterestsAndCategories
import repository.InterestAndCategoryRepository

/**
 * Takes no input (Unit) and yields a nullable result, so callers must handle an absent value.
 */
class GetInterestsUseCase @Inject constructor(
    private val interestAndCategoryRepository: InterestAndCategoryRepository
) : UseCase<Unit, InterestsAndCategories?>() {

    // Hands the repository's stream to the library helper together with this call's continuation.
    override suspend fun execute(param: Unit): InterestsAndCategories? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            t_2.w(interestAndCategoryRepository.getInterestsAndCategories(), continuation)
        }
}
