package photoeditor2

/**
 * The edit an editor panel is working on.
 */
sealed class EditAction {
    data class AdjustEditAction(val adjustAction: AdjustAction) : EditAction()
    data class CropEditAction(val cropAction: CropAction) : EditAction()
    data class FilterEditAction(val filter: FilterPreset) : EditAction()
}
