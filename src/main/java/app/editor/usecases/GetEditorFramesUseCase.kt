package app.editor.usecases

import androidx.compose.ui.input.pointer.t_2
import base.UseCase
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import javax.inject.Inject
import gallery.data.FrameRepository

class GetEditorFramesUseCase @Inject constructor(
    private val frameRepository: FrameRepository
) : UseCase<Unit, List<EditorFrame>>() {

    /**
     * Frames are sorted before mapping, and each collect starts a new collect of localDataSource.
     */
    override suspend fun invoke(params: Unit) =
        t_2.w(EditorFramesFlow(SortedFramesFlow(frameRepository.localDataSource), this))
}
