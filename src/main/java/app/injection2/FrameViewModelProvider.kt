/*
 * Hands ViewModelProvider an AddFrameViewModel that the factory builds from the stored frames and
 * last path.
 */
package app.injection2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame

class FrameViewModelProvider(
    private val factory: AddFrameViewModel.Factory,
    private val editorFrames: List<EditorFrame>,
    private val lastFramePath: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so this must only be asked for AddFrameViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(editorFrames, lastFramePath) as T
}
