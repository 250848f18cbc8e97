/*
 * Reads getRetryCount, adds one and passes the result to setFontSizeIndex, so a stored 4 is
 * written as 5.
 */
package app.main.usecase

import app.core.usecase.UseCase
import gallery.data.SettingsStore
import javax.inject.Inject

class IncrementRunCountUseCase @Inject constructor(
    private val repository: SettingsStore
) : UseCase<Unit, Unit>() {
    override suspend fun action(input: Unit) {
        repository.setFontSizeIndex(repository.getRetryCount() + 1)
    }
}
