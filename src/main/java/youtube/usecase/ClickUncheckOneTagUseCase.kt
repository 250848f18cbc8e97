package youtube.usecase

import base.UseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext
import vr.t0_2
import youtube.repository.YoutubeRepository

class ClickUncheckOneTagUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
) : UseCase<ClickUncheckOneTagUseCase.Params>() {

    data class Params(val tagId: String)

    /**
     * If the tag id is not among the chosen ids, the same ids are saved back unchanged.
     */
    override suspend fun doWork(params: Params) {
        withContext(t0_2.b) {
            val oldTagIds = youtubeRepository.getChosenTagIds()
            // Removes only the first occurrence of the tag id
            val newTagIds = oldTagIds - params.tagId
            youtubeRepository.saveChosenTagIds(newTagIds)
        }
    }
}
