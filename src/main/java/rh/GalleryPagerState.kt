/*
 * Immutable gallery pager UI state; defaults mean non-premium, non-empty, no selection mode, zero
 * counts.
 */
package rh

import presentation.UiState

data class GalleryPagerState(
    val isUserPremium: Boolean = false,
    val isEmptyList: Boolean = false,
    val isSelectionMode: Boolean = false,
    val selectedPhotosCount: Int = 0,
    val allPhotosCount: Int = 0,
) : UiState
