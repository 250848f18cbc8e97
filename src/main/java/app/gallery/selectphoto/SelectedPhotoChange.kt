/*
 * Marks the photo at the given index as selected. The continue button is shown only when the view
 * model's isRefreshing flag, which PhotoSelector sets from scrollToSelected, is true.
 */
package app.gallery.selectphoto

import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel

import kotlinx.coroutines.CoroutineScope

import photoselect.SelectPhotoState

class SelectedPhotoChange(private val viewModel: SelectPhotoViewModel, private val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(SelectedPhotoReducer(index, viewModel))
    }

    private class SelectedPhotoReducer(
        private val index: Int,
        private val viewModel: SelectPhotoViewModel
    ) : (SelectPhotoState) -> SelectPhotoState {
        override fun invoke(state: SelectPhotoState): SelectPhotoState {
            // isRefreshing is read when the reducer runs, not when this change was created.
            return state.copy(
                selectedPhotoId = index,
                isContinueButtonVisible = viewModel.isRefreshing
            )
        }
    }
}
