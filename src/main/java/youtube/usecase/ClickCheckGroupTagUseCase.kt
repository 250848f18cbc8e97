package youtube.usecase

import domain.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.UseCase

class ClickCheckGroupTagUseCase @Inject constructor(
    private val repository: YoutubeRepository
) : UseCase<ClickCheckGroupTagUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        // All reads and writes of the chosen tags run on the IO dispatcher; the new list replaces
        // the stored one.
        withContext(Dispatchers.IO) {
            val chosenTagIds = repository.getChooseTags()
            val newChosenTagIds = params.tagId.run {
                if (size == 1) {
                    // A single tag toggles: drop it if chosen, otherwise put it in front.
                    if (chosenTagIds.contains(first())) {
                        // Removes only the first occurrence of the tag.
                        chosenTagIds - first()
                    } else {
                        mutableListOf(first()).apply {
                            addAll(chosenTagIds)
                        }
                    }
                } else if (size == chosenTagIds.size && chosenTagIds.containsAll(this)) {
                    // The whole group is already chosen, so it gets cleared.
                    emptyList()
                } else {
                    // Add the group's missing tags ahead of the chosen ones.
                    mutableListOf<String>().apply {
                        // Example: chosen [a, b, x], group [a, c]: sizes differ, so the result is
                        // [c, a, b, x].
                        params.tagId.forEach { tagKey ->
                            if (!chosenTagIds.contains(tagKey)) add(tagKey)
                        }
                        addAll(chosenTagIds)
                    }
                }
            }
            repository.saveChooseTags(newChosenTagIds)
        }
    }

    data class Params(val tagId: List<String>)
}
