/*
 * Builds the add-sticker dialog's grid state once, at construction, from the given editor
 * stickers; the state is exposed read-only and nothing here changes it afterward.
 */
package ri

import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import si.StickerItem

/**
 * The sticker grid of the add-sticker dialog: every editor sticker, locked ones marked.
 */
class AddStickerViewModel(
    editorStickers: List<EditorSticker>,
    private val firebaseAnalytics: FirebaseAnalytics,
) : ViewModel() {

    /**
     * Creates the view model for one sticker list; AddStickerViewModelFactory calls it.
     */
    interface Factory {
        fun create(editorStickers: List<EditorSticker>): AddStickerViewModel
    }

    data class StickerState(val stickers: List<StickerItem>)

    private val mutableState = MutableStateFlow(
        StickerState(
            editorStickers.map {
                /**
                 * The id becomes the key, the path becomes stickerId and the thumbnail becomes the
                 * image; isLocked is inverted, so a locked sticker gets isUnlocked false.
                 */
                StickerItem(key = it.id, stickerId = it.path, image = it.thumbnailPath, isUnlocked = !it.isLocked)
            }
        )
    )
    val state: StateFlow<StickerState> = mutableState.asStateFlow()
}
