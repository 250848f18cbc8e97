package app.settings.data

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import settings.DisplaySettings
import yr.f_2
import yr.g_2

/**
 * Maps every upstream emission to DisplaySettings, writing defaults to storage when nothing is
 * cached.
 */
class SettingsFlow(
    private val upstream: f_2<SettingsCached?>,
    private val dataSource: SettingsLocalDataSource
) : f_2<DisplaySettings> {

    /**
     * Each collect starts its own upstream collection; collectors share no state.
     */
    override suspend fun collect(collector: g_2<DisplaySettings>) {
        upstream.collect(SettingsMapCollector(collector, dataSource))
    }

    private class SettingsMapCollector(
        private val collector: g_2<DisplaySettings>,
        private val dataSource: SettingsLocalDataSource
    ) : g_2<SettingsCached?> {

        /**
         * The insert finishes before emit, so collectors only see defaults already written.
         */
        override suspend fun emit(value: SettingsCached?) {
            // Nothing cached yet: store the default settings before emitting them
            val settings = value?.toSettings() ?: DisplaySettings().also {
                dataSource.settingsDao.insertSettings(SettingsCached(it))
            }
            collector.emit(settings)
        }
    }
}
