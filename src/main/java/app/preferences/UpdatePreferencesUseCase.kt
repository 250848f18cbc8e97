package app.preferences

import app.core.usecase.UseCase
import javax.inject.Inject
import settings.DisplaySettings
import settings.SettingsRepository

/**
 * Saves the user's display settings in place of the stored ones.
 */
class UpdatePreferencesUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) : UseCase<DisplaySettings, Unit>() {

    override suspend fun action(input: DisplaySettings) = settingsRepository.saveSettings(input)
}
