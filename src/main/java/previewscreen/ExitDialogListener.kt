package previewscreen

import com.weldevo.bestmirror.features.revision.comparisonpreview.presentation.ComparisonPreviewFragment

/** Leaving confirmed in the exit dialog: the preview closes. */
class ExitDialogListener(private val fragment: ComparisonPreviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
