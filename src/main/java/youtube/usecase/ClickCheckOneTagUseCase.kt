/*
 * Adds one tag to the stored chosen tags, reading them and saving the new list on the IO
 * dispatcher.
 */
package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClickCheckOneTagUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<ClickCheckOneTagUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            val chosenTagIds = repository.getChooseTags()
            // The new tag goes first and the earlier choices follow in their order: with [b, c]
            // chosen and tag a clicked, [a, b, c] is saved.
            val newChosenTagIds = mutableListOf(params.tagId).apply {
                addAll(chosenTagIds)
            }
            repository.saveChooseTags(newChosenTagIds)
        }
    }

    data class Params(val tagId: String)
}
