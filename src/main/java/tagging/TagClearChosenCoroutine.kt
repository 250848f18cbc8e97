package tagging

import androidx.compose.ui.input.pointer.o
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import domain.execute
import youtube.usecase.ClickClearAllTagUseCase

class TagClearChosenCoroutine(val viewModel: TagViewModel) {

    suspend fun invoke() {
        // names is built from viewModel.startList when invoke runs. map keeps its order and any
        // duplicate names.
        viewModel.clickClearAllTagUseCase
            .execute(
                ClickClearAllTagUseCase.ClearAllTagParams(
                    names = viewModel.startList.map { it.name }
                )
            )
            .o()
    }
}
