/*
 * Saves the given tutorial-shown flag, true or false, unchanged in the settings store.
 */
package app.mirror.usecase

import usecase.UseCase

class SaveTutorialShownUseCase(
    private val repository: MirrorSettingsStore,
) : UseCase<Boolean, Unit>() {
    override suspend fun doWork(input: Boolean) {
        repository.saveTutorialShown(input)
    }
}
