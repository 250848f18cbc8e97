/*
 * Returns the settings store's observeTheme flow unchanged; the increment use case reads the first
 * value of this same flow before writing.
 */
package app.revision.usecase2

import gallery.data.SettingsStore
import core.UseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ObserveToCompareSwipeCountUseCase  @Inject constructor(
    private val repository: SettingsStore,
) : UseCase<Unit, Flow<Int>>() {
    override suspend fun execute(params: Unit): Flow<Int> {
        return  repository.observeTheme()
    }
}
