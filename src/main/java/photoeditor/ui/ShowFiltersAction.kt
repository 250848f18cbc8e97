/*
 * When called, it dispatches an adjust-edit action of Idle and then has gpuImageManager prepare
 * the Filters adjustment.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.AdjustAction
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import kotlin.jvm.internal.Lambda

class ShowFiltersAction(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        fragment.dispatchEvent(EditorCommand.ActionUpdate(EditAction.AdjustEditAction(AdjustAction.Idle), false))
        // The idle state is dispatched before the Filters preparation starts.
        fragment.gpuImageManager.prepareAdjustment(AdjustAction.Filters)
    }
}
