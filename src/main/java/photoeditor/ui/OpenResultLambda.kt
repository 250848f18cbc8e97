/*
 * Dispatches OpenResult with the args' resultTag, then calls saveImage(), so the command goes out
 * before saveImage is called.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditorCommand

class OpenResultLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        val result = fragment.photoEditorArgs.resultTag
        fragment.dispatchEvent(EditorCommand.OpenResult(result))
        fragment.saveImage()
    }
}
