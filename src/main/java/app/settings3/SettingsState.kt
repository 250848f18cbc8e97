/*
 * Holds the settings screen state, which defaults to non-premium with default DisplaySettings
 * values.
 */
package app.settings3

import settings.DisplaySettings
import ui.UiState

data class SettingsState(
    val isUserPremium: Boolean = false,
    val settings: SettingsDisplayable = SettingsDisplayable(DisplaySettings())
): UiState
