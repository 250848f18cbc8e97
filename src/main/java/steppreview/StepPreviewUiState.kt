package steppreview

import mvi.UiState

/** The add-comparison step the preview last sent on; 0 before any. */
data class StepPreviewUiState(val step: Int) : UiState
