/*
 * Adapts a nullable settings flow into a non-null one: collect subscribes to the upstream through
 * a private collector that forwards each emission downstream.
 */
package app.youtube.repository

import cache.UserSettingsCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSettingsFlow(
    private val upstream: Flow<UserSettingsCached?>,
) : Flow<UserSettingsCached> {

    override suspend fun collect(collector: FlowCollector<UserSettingsCached>) {
        upstream.collect(UserSettingsMapCollector(collector))
    }

    private class UserSettingsMapCollector(
        private val collector: FlowCollector<UserSettingsCached>,
    ) : FlowCollector<UserSettingsCached?> {
        override suspend fun emit(value: UserSettingsCached?) {
            // A null upstream value becomes a new default UserSettingsCached rather than being
            // skipped.
            collector.emit(value = value ?: UserSettingsCached())
        }
    }
}
