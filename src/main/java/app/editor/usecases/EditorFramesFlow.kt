/*
 * Adapts a flow of sorted frame lists into a flow of editor frames. Collecting it collects the
 * upstream flow through a collector that maps each emitted list and forwards the result
 * downstream. The order and size of each list are kept.
 */
package app.editor.usecases

import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.Frame
import premium.AppPreferences

class EditorFramesFlow(
    private val upstream: SortedFramesFlow,
    private val useCase: GetEditorFramesUseCase
) : Flow<List<EditorFrame>> {

    override suspend fun collect(collector: FlowCollector<List<EditorFrame>>) {
        upstream.collect(EditorFramesCollector(collector, useCase))
    }

    class EditorFramesCollector(
        private val downstream: FlowCollector<List<EditorFrame>>,
        private val useCase: GetEditorFramesUseCase
    ) : FlowCollector<List<Frame>> {

        override suspend fun emit(value: List<Frame>) {
            // Each flag is worked out at emission time against the current clock. A frame whose
            // unlock date is one millisecond in the past counts as available.
            downstream.emit(value.map {
                // A frame is available when bought, past its unlock date, or for premium users.
                EditorFrame(
                    it.path,
                    it.id,
                    it.thumbnailPath,
                    it.isBought || it.unlockDate.timeInMillis <= System.currentTimeMillis()
                        || AppPreferences.getInstance().isPremium()
                )
            })
        }
    }
}
