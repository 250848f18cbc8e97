/*
 * Copies the given flag into isDeleteActive through updateState.
 */
package app.photo.viewmodel

import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel

suspend fun PhotoViewModel.updateDeleteActive(active: Boolean) {
    updateState { state -> state.copy(isDeleteActive = active) }
}
