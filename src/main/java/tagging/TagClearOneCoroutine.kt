/*
 * Wraps tag in ClickUncheckOneTagUseCase.Params and invokes the view model's
 * clickUncheckOneTagUseCase, suspending until that call completes.
 */
package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickUncheckOneTagUseCase

class TagClearOneCoroutine(val viewModel: TagViewModel, val tag: String) {

    suspend fun invoke() {
        // One tag is unchecked per call.
        viewModel.clickUncheckOneTagUseCase.invoke(ClickUncheckOneTagUseCase.Params(tag))
    }
}
