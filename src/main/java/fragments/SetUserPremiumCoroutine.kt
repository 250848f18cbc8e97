/*
 * Copies the given premium flag into the gallery pager view model's state, leaving other fields
 * unchanged.
 */
package fragments

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel

class SetUserPremiumCoroutine(
    private val viewModel: GalleryPagerViewModel,
    private val userStatus: Boolean

) {
    fun execute() {
        viewModel.updateState { state ->
            state.copy(isUserPremium = userStatus)
        }
    }
}
