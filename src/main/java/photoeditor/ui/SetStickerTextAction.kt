/*
 * Places a new text sticker with the given string into the photo editor. The brush canvas, if
 * there is one, is first stopped from drawing and locked.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import imageeditor.TextSticker

internal class SetStickerTextAction(
    private val fragment: PhotoEditorFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        val photoEditor = fragment.photoEditorManager.photoEditor
        val brushCanvas = photoEditor.brushCanvas
        // With no brush canvas the lock is skipped, but the sticker is still created and added.
        if (brushCanvas != null) {
            brushCanvas.drawingEnabled = false
            brushCanvas.locked = true
        }
        // The touch handler has to exist before the sticker, which takes it together with the
        // editor's parent view, view state and graphic manager.
        val touchHandler = photoEditor.createTouchHandler(true)
        val textSticker = TextSticker(photoEditor.parentView, photoEditor.viewState, touchHandler, photoEditor.graphicManager)
        val textView = textSticker.textView
        if (textView != null) {
            // Text size 56 is applied before the text. A null textView leaves the sticker with
            // neither, yet it is still added.
            textView.setTextSize(56.0f)
            textView.text = text
        }
        photoEditor.addToEditor(textSticker)
    }
}
