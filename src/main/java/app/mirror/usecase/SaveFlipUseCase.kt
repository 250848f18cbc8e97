/*
 * Passes whether the mirror is flipped to the settings store to save.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveFlipUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Boolean, Unit>() {
    override suspend fun doWork(input: Boolean) {
        repository.saveFlip(input)
    }
}
