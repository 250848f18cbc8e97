/*
 * Returns the settings store's state flow, which holds the latest settings and updates after every
 * save.
 */
package app.mirror.usecase

import kotlinx.coroutines.flow.StateFlow
import usecase.UseCase

class ObserveMirrorSettingsUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Unit, StateFlow<MirrorSettings>>() {
    override suspend fun doWork(input: Unit): StateFlow<MirrorSettings> = repository.observeMirrorSettings()
}
