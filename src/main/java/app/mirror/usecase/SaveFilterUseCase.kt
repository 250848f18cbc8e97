/*
 * Passes the filter number to the settings store unchanged, with no check.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveFilterUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Int, Unit>() {
    override suspend fun doWork(input: Int) {
        repository.saveFilter(input)
    }
}
