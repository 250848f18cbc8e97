/*
 * Only sets a flag, which pageSelected consumes on a later page change.
 */
package app.photo.viewmodel

import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel

suspend fun PhotoViewModel.navigateToEditor() {
    navigateToEditorRequested = true
}
