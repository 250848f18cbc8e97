package com.weldevo.bestmirror.features.revision.register.steps.settings.presentation

import app.base.BaseViewModel
import app.onboarding.PokeSettingsAction
import app.onboarding.StepSettingsState
import app.settings.SetPokeAndMessagesEnabled
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The notification ("poke" and messages) step of the registration; finishing needs a choice.
 */
@HiltViewModel
class StepSettingsViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<StepSettingsState, PokeSettingsAction>(firebaseAnalytics) {

    override fun createInitialState() = StepSettingsState()

    override fun handleEvent(event: PokeSettingsAction) {
        when (event) {
            // The action carries no value: it stands for the disabled setting.
            is PokeSettingsAction.SetPokeAndMessagesEnabled -> SetPokeAndMessagesEnabled(this, false)()
        }
    }
}
