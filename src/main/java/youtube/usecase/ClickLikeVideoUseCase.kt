/*
 * Passes one video id to the repository's like toggle, running the call on the IO dispatcher.
 */
package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClickLikeVideoUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<ClickLikeVideoUseCase.Params, Unit>() {

    /**
     * doWork suspends until that call finishes, so an exception it throws comes back through
     * doWork.
     */
    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            repository.toggleLikeVideo(params.videoId)
        }
    }

    data class Params(val videoId: String)
}
