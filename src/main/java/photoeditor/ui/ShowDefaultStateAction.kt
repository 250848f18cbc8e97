/*
 * Sets the editor back to the default crop action. After that dispatch, it points the crop manager
 * at the range action.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import photoeditor2.CropAction
import photoeditor2.EditAction.CropEditAction
import photoeditor2.EditorCommand

class ShowDefaultStateAction(val fragment: PhotoEditorFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.dispatchEvent(EditorCommand.ActionUpdate(CropEditAction(CropAction.Default), false))
        fragment.uCropManager.update(CropAction.RangeAction)
    }
}
