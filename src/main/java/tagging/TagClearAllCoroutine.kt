package tagging

import androidx.compose.ui.input.pointer.o
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import domain.execute
import youtube.usecase.ClickClearAllTagUseCase

class TagClearAllCoroutine(val viewModel: TagViewModel) {

    suspend fun invoke() {
        // An empty names list is sent here, unlike TagClearChosenCoroutine.
        viewModel.clickClearAllTagUseCase.execute(ClickClearAllTagUseCase.ClearAllTagParams(emptyList())).o()
    }
}
