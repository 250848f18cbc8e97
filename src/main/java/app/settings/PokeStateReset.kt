package app.settings

import app.onboarding.StepSettingsState

// Finishing is enabled once a poke-and-messages choice has been made.
internal object PokeStateReset : (StepSettingsState) -> StepSettingsState {
    /**
     * Any non-null choice, true or false, enables finishing; null disables it.
     */
    override fun invoke(state: StepSettingsState): StepSettingsState {
        return state.copy(
            isFinishEnabled = state.isPokeAndMessagesEnabled != null,
        )
    }
}
