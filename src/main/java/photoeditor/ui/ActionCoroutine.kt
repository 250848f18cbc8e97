/*
 * A suspend function object that ignores its coroutine scope and asks the photo editor fragment to
 * show its sticker dialog.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.CoroutineScope

class ActionCoroutine(private val fragment: PhotoEditorFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fragment.showStickerDialog()
    }
}
