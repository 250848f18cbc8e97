/*
 * Holds the settings screen state: it mirrors the stored display settings into SettingsState and
 * turns each switch action into a stored update. Storage is the source of truth, because a save
 * never touches the state directly. The collector started at construction brings every saved value
 * back into the state.
 */
package com.weldevo.bestmirror.features.settings.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.preferences.GetPreferencesUseCase
import app.preferences.UpdatePreferencesUseCase
import app.settings3.SettingsAction
import app.settings3.SettingsDisplayable
import app.settings3.SettingsState
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch
import settings.DisplaySettings

/**
 * The settings screen: shows the saved display settings and saves each switch the user flips.
 */
class SettingsViewModel @Inject constructor(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val updatePreferencesUseCase: UpdatePreferencesUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<SettingsState, SettingsAction>(firebaseAnalytics) {

    init {
        // Collects for the view model's lifetime. Each emission replaces only the settings part of
        // the state, so isUserPremium is kept.
        viewModelScope.launch {
            getPreferencesUseCase(Unit).collect { settings ->
                updateState { it.copy(settings = SettingsDisplayable(settings)) }
            }
        }
    }

    /**
     * Until the first emission arrives, the screen shows the default settings of SettingsState.
     */
    override fun createInitialState() = SettingsState()

    override fun handleEvent(event: SettingsAction) {
        // The six update actions go through save. SetNoAdsActive only changes the in-memory state
        // and is never stored.
        when (event) {
            is SettingsAction.UpdateIsMirrorReflection -> save { copy(isMirrorReflection = event.isActive) }
            is SettingsAction.UpdateIsAddFrameToPhoto -> save { copy(isAddFrameToPhoto = event.isActive) }
            is SettingsAction.UpdateIsNotificationsOn -> save { copy(isNotificationsOn = event.isActive) }
            is SettingsAction.UpdateIsKeepScreenOn -> save { copy(isKeepScreenOn = event.isActive) }
            is SettingsAction.UpdateIsHideSliders -> save { copy(isHideSliders = event.isActive) }
            is SettingsAction.UpdateIsStartInMinimizeMode -> save { copy(isStartInMinimizeMode = event.isActive) }
            is SettingsAction.SetNoAdsActive -> updateState { it.copy(isUserPremium = event.noAdsActive) }
        }
    }

    /** Saves the shown settings with one flag changed; the screen follows once they are saved. */
    private fun save(change: DisplaySettings.() -> DisplaySettings) {
        // Starts from the settings on screen. For example, with keep-screen-on shown on,
        // UpdateIsKeepScreenOn(false) yields the same settings with only that flag off.
        val settings = currentState().settings.toDisplaySettings().change()
        // The launch returns at once; handleEvent does not wait for the write to finish.
        viewModelScope.launch { updatePreferencesUseCase(settings) }
    }
}
