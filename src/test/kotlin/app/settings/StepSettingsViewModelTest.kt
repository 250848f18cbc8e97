/*
 * Checks the registration settings step: the state starts with no poke choice and Finish disabled,
 * and sending SetPokeAndMessagesEnabled with its default argument stores false and enables Finish.
 */
package app.settings

import androidx.test.core.app.ApplicationProvider
import app.onboarding.PokeSettingsAction
import app.onboarding.StepSettingsState
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.register.steps.settings.presentation.StepSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepSettingsViewModelTest {

    @Test
    fun finishIsEnabledOnceThePokeChoiceIsMade() {
        val viewModel = StepSettingsViewModel(FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()))
        assertEquals(StepSettingsState(isPokeAndMessagesEnabled = null, isFinishEnabled = false), viewModel.currentState())

        // Uses the action's default argument. The next assertion shows the default stores false,
        // and that making the choice, even as false, is what enables Finish.
        viewModel.onEvent(PokeSettingsAction.SetPokeAndMessagesEnabled())

        assertEquals(StepSettingsState(isPokeAndMessagesEnabled = false, isFinishEnabled = true), viewModel.currentState())
    }
}
