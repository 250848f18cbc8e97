/*
 * Turns a flow of cached settings rows into a flow of DisplaySettings by collecting the upstream
 * with a private mapping collector. A null row means nothing is stored yet. In that case default
 * settings are inserted through the data source's DAO and then emitted, so collectors always
 * receive a value.
 */
package app.settings.data

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import settings.DisplaySettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsFlow(
    private val upstream: Flow<SettingsCached?>,
    private val dataSource: SettingsLocalDataSource
) : Flow<DisplaySettings> {

    override suspend fun collect(collector: FlowCollector<DisplaySettings>) {
        // Each collect starts a separate upstream collection with its own mapping collector.
        upstream.collect(SettingsMapCollector(collector, dataSource))
    }

    private class SettingsMapCollector(
        private val collector: FlowCollector<DisplaySettings>,
        private val dataSource: SettingsLocalDataSource
    ) : FlowCollector<SettingsCached?> {

        override suspend fun emit(value: SettingsCached?) {
            // Nothing cached yet: store the default settings before emitting them
            val settings = value?.toSettings() ?: DisplaySettings().also {
                dataSource.settingsDao.insert(SettingsCached(it))
            }
            collector.emit(settings)
        }
    }
}
