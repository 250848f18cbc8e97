/*
 * Serves as a no-argument callback that calls rotate on the fragment's uCropManager and does
 * nothing else.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class ResetEditorAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.uCropManager.rotate()
    }
}
