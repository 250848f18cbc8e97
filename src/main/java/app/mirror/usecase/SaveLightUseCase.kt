package app.mirror.usecase

import java.util.Calendar
import usecase.UseCase

/**
 * Stores when the lamp (the light mode) was unlocked by a watched ad.
 */
class SaveLightUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Calendar, Unit>() {
    override suspend fun doWork(input: Calendar) {
        repository.saveLampUnlockDate(input)
    }
}
