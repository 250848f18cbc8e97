/*
 * Loads the editor sticker list once: local stickers, sorted by order, then mapped with lock
 * state.
 */
package app.editor.usecases

import base.UseCase
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import javax.inject.Inject
import gallery.data.StickerRepository
import kotlinx.coroutines.flow.first

class GetEditorStickersUseCase @Inject constructor(
    private val stickerRepository: StickerRepository
) : UseCase<Unit, List<EditorSticker>>() {

    override suspend fun invoke(params: Unit) =
        EditorStickersFlow(SortedStickersFlow(stickerRepository.localDataSource), this).first()
}
