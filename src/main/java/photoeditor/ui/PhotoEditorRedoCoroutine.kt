/*
 * Suspending callable that only opens the fragment's emoji dialog and performs no redo itself.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class PhotoEditorRedoCoroutine(
    private val fragment: PhotoEditorFragment
) {
    suspend operator fun invoke() {
        fragment.showEmojiDialog()
    }
}
