/*
 * Suspending callable that only opens the fragment's frame dialog from a coroutine.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorAddFrameCoroutine(
    private val fragment: PhotoEditorFragment
) {
    suspend operator fun invoke() {
        fragment.showFrameDialog()
    }
}
