package photoeditor.ui

import com.facebook.appevents.k_2
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.launch

class TextSubmitHandler(private val fragment: PhotoEditorFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        with(fragment.photoEditorManager) {
            // Submission runs in a launched coroutine, so invoke returns before submitText
            // finishes.
            k_2.n(scope).launch {
                submitText(text)
            }
        }
    }
}
