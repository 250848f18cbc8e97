/*
 * Checks the pager view model's state on plain events. A selection of 2 out of 5 turns selection
 * mode on and records both counts. Turning the mode off and then reporting 0 of 5 leaves the mode
 * off with zero selected and the total kept.
 */
package com.weldevo.bestmirror.features.gallery

import com.weldevo.bestmirror.features.gallery.pager.presentation.GalleryPagerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rh.GalleryAction
import rh.GalleryPagerState

@RunWith(RobolectricTestRunner::class)
class GalleryPagerViewModelTest {

    @Test
    fun firstSelectionEntersSelectionModeAndLeavingItClearsTheCount() {
        val vm = GalleryPagerViewModel(analytics())

        vm.onEvent(GalleryAction.SetSelection(2, 5))
        assertEquals(GalleryPagerState(isSelectionMode = true, selectedPhotosCount = 2, allPhotosCount = 5), vm.currentState())

        vm.onEvent(GalleryAction.UpdateIsSelectionMode(false))
        vm.onEvent(GalleryAction.SetSelection(0, 5))
        assertEquals(GalleryPagerState(isSelectionMode = false, selectedPhotosCount = 0, allPhotosCount = 5), vm.currentState())
    }
}
