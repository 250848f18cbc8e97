/*
 * Exposes the repository's full tag list flow with no parameters or changes, so each emission
 * reaches observers as is.
 */
package youtube.usecase

import base.FlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import domain.TagItem
import domain.YoutubeRepository

class GetTagsUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository
) : FlowUseCase<List<TagItem>, Unit>() {
    override fun createObservable(params: Unit): Flow<List<TagItem>> {
        return youtubeRepository.getTagListFlow()
    }
}
