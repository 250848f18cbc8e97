/*
 * Models the editor's current tool together with the sub-action picked in its row, so that tool
 * and sub-action always travel as one value.
 */
package state

import photoeditor2.AdjustAction
import photoeditor2.CropAction

/**
 * The editor's four tools, each with the sub-action chosen in its actions row.
 */
sealed class PhotoEditorAction {
    /**
     * Returns the sub-action untyped, so callers can check it against DefaultSubAction without
     * knowing which tool holds it.
     */
    abstract fun subAction(): Any

    data class Crop(val cropAction: CropAction = CropAction.Free) : PhotoEditorAction() {
        override fun subAction(): Any = cropAction
    }

    data class Adjust(val adjustAction: AdjustAction = AdjustAction.BrightnessAction) : PhotoEditorAction() {
        override fun subAction(): Any = adjustAction
    }

    /**
     * The Filters and More tools start on their None object, which is a DefaultSubAction.
     */
    data class Filters(val filter: FilterType = FilterType.None) : PhotoEditorAction() {
        override fun subAction(): Any = filter
    }

    data class More(val moreAction: MoreAction = MoreAction.None) : PhotoEditorAction() {
        override fun subAction(): Any = moreAction
    }
}
