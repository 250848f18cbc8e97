package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.FilterPreset

internal class PhotoEditorActionHandler(
    private val fragment: PhotoEditorFragment
) : (FilterPreset) -> Unit {
    /**
     * Applies the preset to the GPU image first, then announces the edit, keeping the running
     * backend.
     */
    override fun invoke(action: FilterPreset) {
        fragment.gpuImageManager.photoFilterEditor.applyPreset(action)
        fragment.dispatchEvent(
            EditorCommand.ActionUpdate(
                action = EditAction.FilterEditAction(action),
                isEnabled = false
            )
        )
    }
}
