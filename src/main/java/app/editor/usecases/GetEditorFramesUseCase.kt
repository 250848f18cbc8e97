/*
 * Loads the editor frame list once: local frames, sorted by order, then mapped with availability.
 */
package app.editor.usecases

import base.UseCase
import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import javax.inject.Inject
import gallery.data.FrameRepository
import kotlinx.coroutines.flow.first

class GetEditorFramesUseCase @Inject constructor(
    private val frameRepository: FrameRepository
) : UseCase<Unit, List<EditorFrame>>() {

    /**
     * first() returns the first emitted list and cancels collection; an upstream flow that emits
     * nothing throws NoSuchElementException.
     */
    override suspend fun invoke(params: Unit) =
        EditorFramesFlow(SortedFramesFlow(frameRepository.localDataSource), this).first()
}
