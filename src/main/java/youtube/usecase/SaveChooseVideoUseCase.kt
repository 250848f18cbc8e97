/*
 * Passes the id of a chosen video to the repository's search-history toggle on the IO dispatcher.
 */
package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class SaveChooseVideoUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<SaveChooseVideoUseCase.Params, Unit>() {

    /**
     * doWork suspends until the repository call returns, so calls awaited one after another take
     * effect in that order.
     */
    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            repository.toggleHistorySearch(params.videoId)
        }
    }

    data class Params(val videoId: String)
}
