/*
 * Builds a boolean flow over the blocked-to-compare items with status NEW, which is true whenever
 * that list is non-empty. Nothing is collected here; the repository flow runs only when the caller
 * collects the result.
 */
package app.revision.usecase2

import app.user.BlockedToCompareRepository
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import core.UseCase
import javax.inject.Inject

class  ObserveNewBlockedToCompareUseCase  @Inject constructor(
    private val blockedToCompareRepository: BlockedToCompareRepository,
) : UseCase<Unit, IsAnyNewBlockedToCompareUseCase>() {
    override suspend fun execute(params: Unit): IsAnyNewBlockedToCompareUseCase {
        val  itemsFlow = blockedToCompareRepository.getAllForStatus(BlockedToCompareStatus.NEW)

        return   IsAnyNewBlockedToCompareUseCase(itemsFlow)
    }
}
