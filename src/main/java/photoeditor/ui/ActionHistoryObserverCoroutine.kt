/*
 * Forwards history updates from the crop, GPU image and photo editor managers to the fragment as
 * HistoryEntryChanged commands, one command per emission, while the fragment's view is at least
 * STARTED.
 */
package photoeditor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.flow.merge
import photoeditor2.EditorCommand

class ActionHistoryObserverCoroutine(private val fragment: PhotoEditorFragment) {

    suspend fun observe() {
        // Suspends until the view is destroyed; below STARTED the merged collection is cancelled,
        // and it restarts when the view returns to STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // History updates from all three editors feed a single stream
            listOf(
                fragment.uCropManager.history,
                fragment.gpuImageManager.history,
                fragment.photoEditorManager.history
            ).merge().collect {
                fragment.dispatchEvent(
                    EditorCommand.HistoryEntryChanged(
                        it
                    )
                )
            }
        }
    }
}
