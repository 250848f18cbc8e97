package app.cache.dao

import cache.UserSettingsCached
import yr.m0_2

interface SyncChannel {
    fun register(settings: UserSettingsCached)
    fun unregister(settings: UserSettingsCached)
    /**
     * Always returns a non-null settings value, whatever has been registered.
     */
    fun current(): UserSettingsCached
    fun fetchRequest(): m0_2<Unit>
}
