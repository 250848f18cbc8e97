/*
 * A suspend block for a coroutine launch that calls the fragment's showTextDialog. The scope
 * argument is not used.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.CoroutineScope

class ShowEmojiSuspendAction(
    val fragment: PhotoEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showTextDialog()
    }
}
