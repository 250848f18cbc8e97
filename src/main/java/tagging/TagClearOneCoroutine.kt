package tagging

import androidx.compose.ui.input.pointer.o
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import domain.execute
import youtube.usecase.ClickUncheckOneTagUseCase

class TagClearOneCoroutine(val viewModel: TagViewModel, val tag: String) {

    suspend fun invoke() {
        // One tag is unchecked per call. The use case result is passed to o().
        viewModel.clickUncheckOneTagUseCase.execute(ClickUncheckOneTagUseCase.Params(tag)).o()
    }
}
