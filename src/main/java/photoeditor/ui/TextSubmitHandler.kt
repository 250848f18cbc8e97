package photoeditor.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.launch

class TextSubmitHandler(private val fragment: PhotoEditorFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        with(fragment.photoEditorManager) {
            // Submission runs in a launched coroutine, so invoke returns before addText
            // finishes.
            fragment.lifecycleScope.launch {
                addText(text, Color.WHITE)
            }
        }
    }
}
