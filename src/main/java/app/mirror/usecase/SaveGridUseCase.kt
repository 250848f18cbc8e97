/*
 * Passes whether the grid is on to the settings store to save.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveGridUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Boolean, Unit>() {
    override suspend fun doWork(input: Boolean) {
        repository.saveGrid(input)
    }
}
