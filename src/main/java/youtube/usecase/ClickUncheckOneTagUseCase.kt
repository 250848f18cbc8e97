/*
 * Removes one tag id from the user's chosen tags by reading the stored ids on the IO dispatcher,
 * subtracting it and saving the result.
 */
package youtube.usecase

import usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import domain.YoutubeRepository

class ClickUncheckOneTagUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
) : UseCase<ClickUncheckOneTagUseCase.Params, Unit>() {

    data class Params(val tagId: String)

    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            // An absent id still triggers a save of the unchanged ids.
            val oldTagIds = youtubeRepository.getChooseTags()
            // Removes only the first occurrence of the tag id
            val newTagIds = oldTagIds - params.tagId
            youtubeRepository.saveChooseTags(newTagIds)
        }
    }
}
