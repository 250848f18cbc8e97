package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

/**
 * This is a bound reference to showEmojiDialog on the given fragment.
 */
class EmojiDialogReference(
    private val fragment: PhotoEditorFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showEmojiDialog()
    }
}
