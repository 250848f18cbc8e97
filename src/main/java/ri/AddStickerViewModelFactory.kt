/*
 * Adapts AddStickerViewModel.Factory to ViewModelProvider, with the sticker list fixed when the
 * factory is built.
 */
package ri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker

class AddStickerViewModelFactory(
    private val factory: AddStickerViewModel.Factory,
    private val editorStickers: List<EditorSticker>,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; every request returns an AddStickerViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(editorStickers) as T
}
