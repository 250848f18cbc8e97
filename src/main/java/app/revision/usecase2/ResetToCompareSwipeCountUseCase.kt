/*
 * Writes zero through the settings store's setRetryCount, the same setter the increment use case
 * calls.
 */
package app.revision.usecase2

import gallery.data.SettingsStore
import core.UseCase
import javax.inject.Inject

class ResetToCompareSwipeCountUseCase @Inject constructor(
    val repository: SettingsStore,
)   : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit){
        return repository.setRetryCount(0)
    }

}
