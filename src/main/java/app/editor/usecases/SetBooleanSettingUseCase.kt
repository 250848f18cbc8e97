/*
 * Writes the given boolean to the settings store as the sound-enabled flag.
 */
package app.editor.usecases

import base.UseCase
import javax.inject.Inject
import gallery.data.SettingsStore

class SetBooleanSettingUseCase @Inject constructor(
    private val repository: SettingsStore
) : UseCase<Boolean, Unit>() {

    override suspend fun invoke(params: Boolean) {
        repository.setSoundEnabled(params)
    }
}
