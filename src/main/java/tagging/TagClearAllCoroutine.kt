package tagging

import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import youtube.usecase.ClickClearAllTagUseCase

class TagClearAllCoroutine(val viewModel: TagViewModel) {

    suspend fun invoke() {
        // An empty id list is sent here, unlike TagClearChosenCoroutine.
        viewModel.clickClearAllTagUseCase.invoke(ClickClearAllTagUseCase.Params(emptyList()))
    }
}
