/*
 * Narrows a flow of cached user settings to the chooseTag id list of each emission. Every upstream
 * value gives one emission, so an unchanged selection is sent again when other settings change.
 */
package app.youtube.repository

import cache.UserSettingsCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserChooseTagFlow(
    private val upstream: Flow<UserSettingsCached>,
) : Flow<List<String>>{

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            UserChooseTagCollector(collector)
        )
    }

    private class UserChooseTagCollector(
        private val collector: FlowCollector<List<String>>
    ) : FlowCollector<UserSettingsCached> {
        override suspend fun emit(value: UserSettingsCached) {
            val ids = value.chooseTag
            collector.emit(ids)
        }
    }
}
