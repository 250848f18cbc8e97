package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickClearAllTagUseCase

class TagClearChosenCoroutine(val viewModel: TagViewModel) {

    suspend fun invoke() {
        // The ids are taken from viewModel.startList when invoke runs. map keeps its order and any
        // duplicate ids.
        viewModel.clickClearAllTagUseCase
            .invoke(
                ClickClearAllTagUseCase.Params(
                    tagId = viewModel.startList.map { it.id }
                )
            )
    }
}
