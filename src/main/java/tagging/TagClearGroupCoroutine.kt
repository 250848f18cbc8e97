/*
 * Passes groupTags as given to the view model's clickUncheckGroupTagUseCase and suspends until it
 * returns; no tag is filtered here.
 */
package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickUncheckGroupTagUseCase

class TagClearGroupCoroutine(val viewModel: TagViewModel, val groupTags: List<String>) {

    suspend fun invoke() {
        viewModel.clickUncheckGroupTagUseCase.invoke(ClickUncheckGroupTagUseCase.Params(groupTags))
    }
}
