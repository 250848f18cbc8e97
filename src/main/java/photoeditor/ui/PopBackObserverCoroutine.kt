/*
 * Decides what a back request from the view model does while the fragment's view is at least
 * STARTED. Branch order matters. A visible save button with no active action shows the exit
 * dialog, and dismissing it navigates up. A visible save button with an active action saves. An
 * active action alone is cancelled. Otherwise the fragment navigates up.
 */
package photoeditor.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.exitdialog.ExitDialogFragment
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class PopBackObserverCoroutine(private val fragment: PhotoEditorFragment) {

    suspend fun observe() {
        with(fragment) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.popBackEvent.collect {
                    when {
                        // Unsaved changes with no active tool: ask before leaving
                        binding.save.isVisible && viewModel.currentState().action == null ->
                            ExitDialogFragment().apply {
                                onDismiss = { NavHostFragment.findNavController(fragment).navigateUp() }
                            }.show(childFragmentManager, "exitDialog")
                        binding.save.isVisible -> save()
                        // Reached only when the save button is hidden.
                        viewModel.currentState().action != null -> cancelAction()
                        else -> NavHostFragment.findNavController(fragment).navigateUp()
                    }
                }
            }
        }
    }
}
