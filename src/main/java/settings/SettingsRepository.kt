/*
 * Gives the display settings as a stream and saves a whole set at once.
 */
package settings

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun getSettings(): Flow<DisplaySettings>
    suspend fun saveSettings(settings: DisplaySettings)
}
