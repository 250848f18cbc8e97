package app.settings2

import com.weldevo.bestmirror.features.settings.data.local.model.SettingsCached
import kotlinx.coroutines.flow.Flow

/**
 * The settings table holds one row, id 0.
 */
interface SettingsDao {
    fun getSettings(): Flow<SettingsCached?>
    suspend fun update(settings: SettingsCached)
    suspend fun insert(settings: SettingsCached)
}
