/*
 * Reacts to a page change. With no position yet, it sends the selected photo's index. Otherwise,
 * after an editor request that lands on a different page, it sends the old position back. In every
 * case pageIndex then becomes the current position.
 */
package app.photo.viewmodel

import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel
import photo.view.PositionEvent

suspend fun PhotoViewModel.pageSelected(pageIndex: Int) {
    val currentPosition = state.currentPosition
    // No position yet: jump to the selected photo
    if (currentPosition == -1) {
        // indexOfFirst gives -1 when no photo has selectedPhotoId.
        val position = state.photos.indexOfFirst {
            it.id == selectedPhotoId
        }
        positions.send(PositionEvent(position, true))
    } else if (navigateToEditorRequested && currentPosition != pageIndex) {
        // Clearing the flag first makes the jump back happen once per editor request.
        navigateToEditorRequested = false
        positions.send(PositionEvent(currentPosition, false))
    }
    updateState { state -> state.copy(currentPosition = pageIndex) }
}
