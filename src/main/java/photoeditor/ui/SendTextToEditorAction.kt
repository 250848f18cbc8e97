/*
 * Adds the given string to the photo editor as white text by launching addText in a coroutine.
 */
package photoeditor.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.launch

internal class SendTextToEditorAction(
    private val fragment: PhotoEditorFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        val manager = fragment.photoEditorManager
        // Launches in the lifecycle scope of the manager's own fragment, so invoke returns at once
        // and the work is cancelled if that lifecycle is destroyed.
        manager.fragment.lifecycleScope.launch {
            manager.addText(text, Color.WHITE)
        }
    }
}
