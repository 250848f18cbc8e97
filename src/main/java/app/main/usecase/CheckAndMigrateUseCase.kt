/*
 * Moves an old boolean preference into the settings repository. If the old key exists, its value
 * replaces isAddFrameToPhoto in the current settings and the settings are saved. The key is then
 * removed, so later runs return early.
 */
package app.main.usecase

import androidx.core.content.edit
import app.core.usecase.UseCase
import app.core.preferences.SharedPreferencesManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import settings.SettingsRepository

class CheckAndMigrateUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) : UseCase<Unit, Unit>() {

    override suspend fun action(input: Unit) {
        migrateSharedPreferences()
    }

    suspend fun migrateSharedPreferences() {
        // Check if migration is needed
        val frameWithTitle =
            if (sharedPreferencesManager.sharedPreferences?.contains("frame_with_photo_key") == true) {
                sharedPreferencesManager.sharedPreferences?.getBoolean("frame_with_photo_key", false)
            } else {
                // Reached when the preferences are null or lack the key, so the settings stay
                // untouched.
                return
            }

        frameWithTitle?.let { setting ->
            val settings = settingsRepository.getSettings().first()
            val newSettings = settings.copy(isAddFrameToPhoto = setting)
            settingsRepository.saveSettings(newSettings)
            // The key is removed only after saveSettings returns, so if saving throws, the key
            // stays and the migration can run again.
            sharedPreferencesManager.sharedPreferences?.edit {
                remove("frame_with_photo_key")
            }
        }
    }
}
