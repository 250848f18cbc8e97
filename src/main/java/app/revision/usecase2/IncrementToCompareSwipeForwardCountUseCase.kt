package app.revision.usecase2

import gallery.data.SettingsStore
import core.UseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class  IncrementToCompareSwipeForwardCountUseCase  @Inject constructor(
    private val repository: SettingsStore,
) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit){
        return  action()
    }
    /**
     * Example: if the read yields 3, setRetryCount receives 4; the result is stored, never
     * returned.
     */
    suspend fun action(){
        // Reads the current count once from the flow, then stores it incremented
        val count = repository.observeTheme().first()
        repository.setRetryCount(count + 1)
    }

}
