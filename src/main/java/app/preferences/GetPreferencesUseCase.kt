package app.preferences

import app.core.usecase.UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import settings.DisplaySettings
import settings.SettingsRepository

/**
 * The user's display settings, as they are saved and every time they change.
 */
class GetPreferencesUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) : UseCase<Unit, Flow<DisplaySettings>>() {

    override suspend fun action(input: Unit): Flow<DisplaySettings> = settingsRepository.getSettings()
}
