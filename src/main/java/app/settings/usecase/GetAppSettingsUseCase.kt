package app.settings.usecase

import gallery.data.SettingsStore

/**
 * Reads the app's settings from the settings store.
 */
class GetAppSettingsUseCase(val repository: SettingsStore)
