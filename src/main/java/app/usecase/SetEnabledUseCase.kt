/*
 * Saves its Boolean input as the vibration setting through the injected SettingsStore and returns
 * Unit once the suspend call finishes.
 */
package app.usecase

import gallery.data.SettingsStore
import javax.inject.Inject
import usecase.UseCase

class SetEnabledUseCase @Inject constructor(
    private val repository: SettingsStore,
) : UseCase<Boolean, Unit>() {
    override suspend fun doWork(input: Boolean): Unit {
        repository.setVibrationEnabled(input)
        return Unit
    }
}
