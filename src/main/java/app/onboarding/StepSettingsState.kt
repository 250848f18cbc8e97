/*
 * Onboarding step state: the poke flag starts null, and finishing starts disabled.
 */
package app.onboarding

import app.ui.UiState

data class StepSettingsState(
    val isPokeAndMessagesEnabled: Boolean? = null,
    val isFinishEnabled: Boolean = false,
) : UiState
