package app.editor.usecases

import androidx.compose.ui.input.pointer.t_2
import base.UseCase
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import javax.inject.Inject
import gallery.data.StickerRepository

class GetEditorStickersUseCase @Inject constructor(
    private val stickerRepository: StickerRepository
) : UseCase<Unit, List<EditorSticker>>() {

    /**
     * Stickers are sorted before mapping, and each collect starts a new collect of
     * localDataSource.
     */
    override suspend fun invoke(params: Unit) =
        t_2.w(EditorStickersFlow(SortedStickersFlow(stickerRepository.localDataSource), this))
}
