/*
 * Collects the view model's saved-destination events while the fragment's view is at least
 * STARTED, passing each to photoEditorArgs and then calling a5.f_2.k(fragment).m().
 */
package photoeditor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment
import kotlinx.coroutines.flow.collect

class ObserveSavedDestinationEvent(private val fragment: PhotoEditorFragment) {

    suspend fun invoke() {
        // Suspends until the view is destroyed, restarting collection each time the view returns
        // to STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.savedInArgumentDestinationEvent.collect {
                fragment.photoEditorArgs.onSavedInArgumentDestination(it)
                a5.f_2.k(fragment).m()
            }
        }
    }
}
