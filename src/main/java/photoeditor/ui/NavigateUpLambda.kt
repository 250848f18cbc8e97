/*
 * Navigates up through the fragment's NavController, and findNavController throws if the fragment
 * has no NavHost.
 */
package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class NavigateUpLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
    }
}
