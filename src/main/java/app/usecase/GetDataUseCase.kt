/*
 * Ignores its Unit input and returns the vibration flag reported by the injected SettingsStore.
 */
package app.usecase

import gallery.data.SettingsStore
import javax.inject.Inject
import usecase.UseCase

class GetDataUseCase @Inject constructor(
    private val repository: SettingsStore,
) : UseCase<Unit, Boolean>() {
    override suspend fun doWork(input: Unit): Boolean = repository.isVibrationEnabled()
}
