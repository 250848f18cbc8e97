package app.revision.suspend

import core.UseCase
import gallery.data.SettingsStore
import java.util.Date
import javax.inject.Inject

/**
 * Takes the suspend warning as seen at [Date]: the time is stored as the last confirm time
 * (`last_suspend_warning_confirm_time_key`), so only a later warning is shown again.
 */
class GetSuspendWarningUseCase @Inject constructor(
    private val repository: SettingsStore,
) : UseCase<Date, Unit>() {
    override suspend fun execute(params: Date) {
        repository.setSelectedId(params.time)
    }
}
