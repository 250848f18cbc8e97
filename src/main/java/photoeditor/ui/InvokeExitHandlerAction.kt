package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class InvokeExitHandlerAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        // onExit is read on each call, so a replaced callback takes effect.
        fragment.editorCallbacks.onExit.invoke()
    }
}
