/*
 * Stores a poke-and-messages choice in the settings view model state.
 */
package app.settings

import com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel

internal class SetPokeAndMessagesEnabled(
    private val viewModel: StepSettingsViewModel,
    private val enabled: Boolean,
) {
    operator fun invoke() {
        viewModel.updateState { state ->
            state.copy(isPokeAndMessagesEnabled = enabled)
        }
        // Runs after the first update so the finish flag is computed from the new, non-null
        // choice.
        viewModel.updateState { state -> PokeStateReset(state) }
    }
}
