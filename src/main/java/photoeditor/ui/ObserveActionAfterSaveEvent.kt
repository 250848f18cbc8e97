/*
 * Collects the view model's actionAfterSaveEvent flow while the fragment's view lifecycle is at
 * least STARTED, and hands each EditAction to handleActionAfterSave. Three nested layers share one
 * fragment reference. The outer suspend function starts repeatOnLifecycle. The middle block runs
 * the collection. The innermost FlowCollector forwards each value.
 */
package photoeditor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import photoeditor2.EditAction

internal class ObserveActionAfterSaveEvent(
    private val fragment: PhotoEditorFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the view lifecycle, not the fragment's own. Invoking this before the view exists
        // or after it is gone makes viewLifecycleOwner throw.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // Suspends until the view lifecycle is destroyed. The collecting block is cancelled
        // whenever the lifecycle falls below STARTED and relaunched when it returns.
        viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ObserveActionAfterSaveCollector(fragment)
        )
    }

    private class ObserveActionAfterSaveCollector(
        private val fragment: PhotoEditorFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.viewModel.actionAfterSaveEvent.collect(ActionEventCollector(fragment))
        }

        private class ActionEventCollector(
            private val fragment: PhotoEditorFragment
        ) : FlowCollector<EditAction> {
            override suspend fun emit(value: EditAction) {
                // Runs inside the collector, so the next value is taken only after this handling
                // returns.
                fragment.handleActionAfterSave(value)
            }
        }
    }
}
