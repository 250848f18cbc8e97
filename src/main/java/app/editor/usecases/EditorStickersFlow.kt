/*
 * Adapts a flow of sorted sticker lists into a flow of editor stickers. Collecting it wraps the
 * downstream collector, so each upstream list is mapped and emitted in turn. The lock state
 * depends only on whether the sticker was bought.
 */
package app.editor.usecases

import com.weldevo.bestmirror.features.photoeditor.dialog.sticker.domain.model.EditorSticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Sticker

class EditorStickersFlow(
    private val upstream: SortedStickersFlow,
    private val useCase: GetEditorStickersUseCase
) : Flow<List<EditorSticker>> {

    override suspend fun collect(collector: FlowCollector<List<EditorSticker>>) {
        // Nothing is emitted until the upstream flow emits, and each upstream list yields exactly
        // one downstream list.
        upstream.collect(EditorStickersCollector(collector, useCase))
    }

    class EditorStickersCollector(
        private val downstream: FlowCollector<List<EditorSticker>>,
        private val useCase: GetEditorStickersUseCase
    ) : FlowCollector<List<Sticker>> {

        override suspend fun emit(value: List<Sticker>) {
            // The map keeps the sorted order and the list size; a sticker not bought is locked, with
            // no premium or date check.
            downstream.emit(value.map {
                EditorSticker(
                    path = it.path,
                    id = it.id,
                    thumbnailPath = it.thumbnailPath,
                    isLocked = !it.isBought,
                )
            })
        }
    }
}
