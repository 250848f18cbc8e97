/*
 * Copies the given empty-list flag into the gallery pager view model's state, leaving other fields
 * unchanged.
 */
package fragments

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel

class UpdateEmptyListCoroutine(
    private val viewModel: GalleryPagerViewModel,
    private val isEmpty: Boolean
) {
    fun execute() {
        viewModel.updateState { state ->
            state.copy(isEmptyList = isEmpty)
        }
    }
}
