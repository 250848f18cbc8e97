/*
 * Passes the zoom value to the settings store unchanged, with no range check.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveZoomUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Float, Unit>() {
    override suspend fun doWork(input: Float) {
        repository.saveZoom(input)
    }
}
