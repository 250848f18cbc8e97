/*
 * Defines the UI events for the settings screen. Six events switch one display setting on or off,
 * and one event carries whether no-ads is active. Each event holds a single Boolean.
 */
package app.settings3

import ui.UiEvent

sealed class SettingsAction: UiEvent {
    data class UpdateIsMirrorReflection(val isActive: Boolean): SettingsAction()
    data class UpdateIsAddFrameToPhoto(val isActive: Boolean): SettingsAction()
    data class UpdateIsNotificationsOn(val isActive: Boolean): SettingsAction()
    data class UpdateIsKeepScreenOn(val isActive: Boolean): SettingsAction()
    data class UpdateIsHideSliders(val isActive: Boolean): SettingsAction()
    data class UpdateIsStartInMinimizeMode(val isActive: Boolean): SettingsAction()
    /**
     * No field in SettingsDisplayable corresponds to this flag.
     */
    data class SetNoAdsActive(val noAdsActive: Boolean): SettingsAction()
}
