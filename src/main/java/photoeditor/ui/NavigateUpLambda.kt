package photoeditor.ui

import com.weldevo.bestmirror.features.photoeditor.presentation.PhotoEditorFragment

class NavigateUpLambda(private val fragment: PhotoEditorFragment) : () -> Unit {
    override fun invoke() {
        // ObserveSavedDestinationEvent makes this same call after each event.
        a5.f_2.k(fragment).m()
    }
}
