package steppreview

import com.weldevo.bestmirror.features.revision.addcomparison.steps.preview.presentation.StepPreviewViewModel

/** Keeps the step the preview was sent on. */
fun StepPreviewViewModel.save(step: Int) {
    setState { it.copy(step = step) }
}
