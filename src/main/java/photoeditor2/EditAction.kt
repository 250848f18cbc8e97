/*
 * Wraps each tool's sub-action so one type carries a panel's current edit; EditorStateError
 * carries a tool status instead of an edit.
 */
package photoeditor2

/**
 * The edit an editor panel is working on.
 */
sealed class EditAction {
    data class AdjustEditAction(val adjustAction: AdjustAction) : EditAction()
    data class CropEditAction(val cropAction: CropAction) : EditAction()
    data class FilterEditAction(val filter: FilterPreset) : EditAction()
    data class MoreEditAction(val moreAction: MoreAction) : EditAction()
    data class EditorStateError(val status: EditorStatus) : EditAction()
}
