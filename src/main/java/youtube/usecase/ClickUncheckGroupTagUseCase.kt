/*
 * Removes a group of tags from the stored chosen tags on the IO dispatcher, keeping the rest in
 * order.
 */
package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClickUncheckGroupTagUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<ClickUncheckGroupTagUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            repository.saveChooseTags(
                repository.getChooseTags().toMutableList().apply {
                    removeAll(params.tagId)
                }
            )
        }
    }

    data class Params(val tagId: List<String>)
}
