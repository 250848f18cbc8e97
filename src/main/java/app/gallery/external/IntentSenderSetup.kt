/*
 * Forwards each intent sender request from the fragment's view model to the fragment's delete
 * launcher.
 */
package app.gallery.external

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class IntentSenderSetup(private val fragment: ExternalGalleryFragment) {
    suspend fun setup() {
        // Collection runs only while the view is at least STARTED and restarts on return, so setup
        // suspends for the view's lifetime.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.intentSenderRequests.collect { req ->
                fragment.deleteLauncher.launch(req)
            }
        }
    }

}
