/*
 * Implements SettingsRepository over SettingsDao: reads return a SettingsFlow that seeds defaults
 * when nothing is stored, and saves update the stored row.
 */
package app.settings.data

import app.settings2.SettingsDao
import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import settings.DisplaySettings
import settings.SettingsRepository

class SettingsLocalDataSource(
    internal val settingsDao: SettingsDao,
) : SettingsRepository {

    override fun getSettings(): SettingsFlow {
        return SettingsFlow(settingsDao.getSettings(), this)
    }

    override suspend fun saveSettings(settings: DisplaySettings) {
        settingsDao.update(SettingsCached(settings))
    }
}
