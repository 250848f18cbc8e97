/*
 * Forwards a single tag to the view model's clickCheckOneTagUseCase, wrapped in its Params,
 * suspending until the use case returns.
 */
package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickCheckOneTagUseCase

class TagAddOneCoroutine(val viewModel: TagViewModel, val tag: String) {

    suspend fun invoke() {
        // One call per tag.
        viewModel.clickCheckOneTagUseCase.invoke(ClickCheckOneTagUseCase.Params(tag))
    }
}
