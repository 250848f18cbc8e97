package app.revision.blockedwarning

import app.user.BlockedToCompareRepository
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompareStatus
import usecase.UseCase

/**
 * Marks the warning about a blocked comparison (by its remote id) as confirmed, so it no longer
 * counts as new.
 */
class BlockedBradeRelUseCase(
    private val blockedToCompareRepository: BlockedToCompareRepository,
) : UseCase<Long, Unit>() {

    override suspend fun doWork(params: Long) {
        blockedToCompareRepository.saveRevision(BlockedToCompareStatus.CONFIRMED, params)
    }
}
