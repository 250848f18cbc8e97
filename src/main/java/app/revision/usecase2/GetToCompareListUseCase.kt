/*
 * Returns the list the to-compare repository supplies from getToComparesForMe as it is, with no
 * filtering or sorting here.
 */
package app.revision.usecase2

import app.user.ToCompareRepository
import revision.ToCompareForMe
import core.UseCase
import javax.inject.Inject

class GetToCompareListUseCase @Inject constructor(
    val toCompareRepository : ToCompareRepository,
) : UseCase<Unit, List<ToCompareForMe>>() {
    override suspend fun execute(params: Unit): List<ToCompareForMe> {
        return  toCompareRepository.getToComparesForMe()
    }

}
