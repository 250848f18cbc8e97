/*
 * No-argument callback that opens the fragment's frame dialog, with no coroutine needed.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PhotoEditorAddFrameRef(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showFrameDialog()
    }
}
