/*
 * invoke passes groupTags unchanged to the view model's ClickCheckGroupTagUseCase and suspends
 * until that call returns.
 */
package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickCheckGroupTagUseCase

class TagAddGroupCoroutine(val viewModel: TagViewModel, val groupTags: List<String>) {

    suspend fun invoke() {
        viewModel.clickCheckGroupTagUseCase.invoke(ClickCheckGroupTagUseCase.Params(groupTags))
    }
}
