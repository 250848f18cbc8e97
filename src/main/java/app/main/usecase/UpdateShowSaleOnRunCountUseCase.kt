/*
 * On even run counts, stores the negation of the current observeLanguage value through
 * setSoundEnabled.
 */
package app.main.usecase

import app.core.usecase.UseCase
import gallery.data.SettingsStore
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class UpdateShowSaleOnRunCountUseCase @Inject constructor(
    private val repository: SettingsStore
) : UseCase<Unit, Unit>() {
    override suspend fun action(input: Unit) {
        // Runs for 0, 2 or 4; for 3 nothing changes.
        if (repository.getRetryCount() % 2 == 0) {
            val showSale = repository.observeLanguage().first()
            repository.setSoundEnabled(!showSale)
        }
    }
}
