package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is a bound reference to showEmojiDialog on the given fragment. "()V" is the JVM
 * descriptor for no arguments and no return value.
 */
class EmojiDialogReference(
    fragment: PhotoEditorFragment,
) : FunctionReferenceImpl(
        0,
        fragment,
        PhotoEditorFragment::class.java,
        "showEmojiDialog",
        "showEmojiDialog()V",
        0,
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as PhotoEditorFragment).showEmojiDialog()
    }
}
