package photoeditor.ui

import androidx.navigation.fragment.NavHostFragment
import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

internal class InvokeExitHandlerAction(
    private val fragment: PhotoEditorFragment
) : () -> Unit {
    override fun invoke() {
        // Leaves the editor, as the back press without a tool does.
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
