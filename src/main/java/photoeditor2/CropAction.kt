package photoeditor2

import state.DefaultSubAction

/**
 * The uCrop gesture modes. Move and Flip have their own cancel/apply panel; the others work on the
 * image directly and keep the toolbar.
 */
sealed class CropAction : EditorAction {
    object Scale : CropAction(), DefaultSubAction
    object Rotate : CropAction(), DefaultSubAction
    object Move : CropAction()
    object AspectRatio : CropAction(), DefaultSubAction
    object Flip : CropAction()
    object Free : CropAction(), DefaultSubAction

    // The panels' states of the tool itself rather than of one gesture mode.
    object Idle : CropAction(), DefaultSubAction
    object PhotoEditorSource : CropAction(), DefaultSubAction
    object Square : CropAction(), DefaultSubAction

    // The crop actions that ActionResourceMap names besides Rotate.
    object ZoomIn : CropAction()
    object Crop : CropAction()
    object FlipVertical : CropAction()
    object FlipHorizontal : CropAction()
}
