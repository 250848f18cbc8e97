/*
 * Overwrites the stored chosen tags with the given list on the IO dispatcher, without reading the
 * current ones.
 */
package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClickClearAllTagUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<ClickClearAllTagUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        withContext(Dispatchers.IO) {
            // An empty list leaves no tag chosen.
            repository.saveChooseTags(params.tagId)
        }
    }

    data class Params(val tagId: List<String>)
}
