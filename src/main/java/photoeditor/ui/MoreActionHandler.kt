/*
 * Reacts to a chosen MoreAction. It first cancels the photo editor manager's edits, then prepares
 * the chosen tool and records it as the current more-edit action. Draw and Erase set fields on the
 * photo editor's d view when it exists. Stickers, Text, Shapes and Save each launch their own
 * suspend block in the scope returned by k_2.n for the fragment. Each of these six ends with an
 * ActionUpdate for that same action, and any other value returns without dispatching.
 */
package photoeditor.ui

import android.view.View
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.launch
import photoeditor2.EditAction
import photoeditor2.EditorCommand
import photoeditor2.MoreAction
import kotlin.jvm.internal.Lambda

class MoreActionHandler(
    val fragment: PhotoEditorFragment,
) : Lambda<Unit>(1),
    (MoreAction) -> Unit {
    override fun invoke(moreAction: MoreAction) {
        val onClick = fragment
        // Edits are cancelled before any branch, so even a value that returns early below has
        // already cancelled them.
        onClick.getPhotoEditorManager().cancelEdits()
        val editAction: EditAction
        val draw = MoreAction.Draw
        if (moreAction == draw) {
            val photoEditorManager = onClick.getPhotoEditorManager()
            val photoEditor = photoEditorManager.photoEditor
            val drawingView = photoEditor.d
            // When d is null, its fields are left alone, but Draw still refreshes the brush and is
            // dispatched.
            if (drawingView != null) {
                // Draw sets f true and i false and makes the view visible. Erase below sets both f
                // and i true and leaves visibility unchanged.
                drawingView.f = true
                drawingView.i = false
                drawingView.visibility = View.VISIBLE
            }
            // refreshBrush runs only for Draw, after the view fields are set.
            photoEditorManager.refreshBrush()
            editAction = EditAction.MoreEditAction(draw)
        } else {
            val erase = MoreAction.Erase
            if (moreAction == erase) {
                val photoEditor = onClick.getPhotoEditorManager().photoEditor
                val drawingView = photoEditor.d
                if (drawingView != null) {
                    drawingView.f = true
                    drawingView.i = true
                }
                editAction = EditAction.MoreEditAction(erase)
            } else {
                val stickers = MoreAction.Stickers
                if (moreAction == stickers) {
                    com.facebook.appevents.k_2.n(onClick).launch(block = StickersSuspendAction(onClick))
                    editAction = EditAction.MoreEditAction(stickers)
                } else {
                    val text = MoreAction.Text
                    if (moreAction == text) {
                        // Text launches EditorScaffoldContent1, and Shapes launches
                        // SaveContentHandler.
                        com.facebook.appevents.k_2.n(onClick).launch(block = EditorScaffoldContent1(onClick))
                        editAction = EditAction.MoreEditAction(text)
                    } else {
                        val shapes = MoreAction.Shapes
                        if (moreAction == shapes) {
                            com.facebook.appevents.k_2.n(onClick).launch(block = SaveContentHandler(onClick))
                            editAction = EditAction.MoreEditAction(shapes)
                        } else {
                            val save = MoreAction.Save
                            // Save is the last value checked, so for example MoreAction.Idle
                            // returns here with nothing dispatched.
                            if (moreAction != save) {
                                return
                            }
                            // Save launches ShowEmojiSuspendAction, whose invoke calls the
                            // fragment's showTextDialog.
                            com.facebook.appevents.k_2.n(onClick).launch(block = ShowEmojiSuspendAction(onClick))
                            editAction = EditAction.MoreEditAction(save)
                        }
                    }
                }
            }
        }
        // This is reached only after a branch assigns editAction, so the dispatched action always
        // wraps the MoreAction received.
        fragment.dispatchEvent(EditorCommand.ActionUpdate(editAction, false))
    }
}
