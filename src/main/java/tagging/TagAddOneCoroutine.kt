package tagging

import androidx.compose.ui.input.pointer.o
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import domain.execute
import youtube.usecase.ClickCheckOneTagUseCase

class TagAddOneCoroutine(val viewModel: TagViewModel, val tag: String) {

    suspend fun invoke() {
        // One call per tag. The use case result is passed to o().
        viewModel.clickCheckOneTagUseCase.execute(ClickCheckOneTagUseCase.Params(tag)).o()
    }
}
