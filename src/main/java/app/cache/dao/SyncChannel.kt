package app.cache.dao

import cache.UserSettingsCached
import kotlinx.coroutines.flow.Flow

interface SyncChannel {
    fun insert(userSettings: UserSettingsCached)
    fun update(entity: UserSettingsCached)
    /**
     * Returns null while no settings row has been inserted.
     */
    fun current(): UserSettingsCached?
    fun fetchRequest(): Flow<UserSettingsCached?>
}
