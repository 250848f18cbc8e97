/*
 * Passes the brightness value to the settings store unchanged, with no range check.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveBrightnessUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Int, Unit>() {
    override suspend fun doWork(input: Int) {
        repository.saveBrightness(input)
    }
}
