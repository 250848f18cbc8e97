/*
 * Resets filtering to FilterPreset.Plain: the preset is first dispatched as a filter edit action
 * with false, then applied directly to gpuImageManager's photoFilterEditor.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.FilterPreset

class ShowShadowToolLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        // One value is used for both calls, so the dispatched state and the applied preset stay
        // the same.
        val defaultFilter = FilterPreset.Plain
        fragment.dispatchEvent(
            event = EditorCommand.ActionUpdate(
                action = EditAction.FilterEditAction(defaultFilter),
                false
            )
        )
        fragment.gpuImageManager.photoFilterEditor.applyPreset(defaultFilter)
    }
}
