/*
 * Screen state holding the current tutorial step. null, the default, means no step is set.
 */
package features.mirrortutorial

import app.mvi.UiState

data class MirrorTutorialState(val currentStep: TutorialStep? = null) : UiState
