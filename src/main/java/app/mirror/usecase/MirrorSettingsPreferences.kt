package app.mirror.usecase

import android.content.SharedPreferences
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.PreferencesProvider

/**
 * The mirror settings kept in the app's shared preferences. The frame and lamp keys are the ones
 * the app's preferences use (frame_id_key, lamp_unlock_key), so both read the same values. Each
 * save writes the key, then rereads all keys into the flow. preferences() may return null: reads
 * then fall back to their defaults and writes are skipped.
 */
class MirrorSettingsPreferences(
    private val preferencesStore: PreferencesProvider
) : MirrorSettingsStore {

    private val mutableSettingsStateFlow = MutableStateFlow(read())

    override fun observeMirrorSettings(): StateFlow<MirrorSettings> = mutableSettingsStateFlow.asStateFlow()

    override fun saveZoom(zoom: Float) = save { putFloat("zoom_key", zoom) }

    override fun saveBrightness(brightness: Int) = save { putInt("brightness_key", brightness) }

    override fun saveFlip(isFlipped: Boolean) = save { putBoolean("flip_key", isFlipped) }

    override fun saveFilter(filter: Int) = save { putInt("filter_key", filter) }

    override fun saveGrid(isGridOn: Boolean) = save { putBoolean("grid_key", isGridOn) }

    override fun saveSelectedFrameId(frameId: Int) = save { putInt("frame_id_key", frameId) }

    override fun saveLampUnlockDate(date: Calendar) = save { putLong("lamp_unlock_key", date.timeInMillis) }

    override fun saveTutorialShown(isShown: Boolean) = save { putBoolean("mirror_tutorial_shown_key", isShown) }

    override fun saveRateShown(isShown: Boolean) = save { putBoolean("rate_shown_key", isShown) }

    private fun save(write: SharedPreferences.Editor.() -> Unit) {
        // commit, so the reread below sees the value on every platform version
        preferencesStore.preferences()?.edit()?.apply(write)?.commit()
        mutableSettingsStateFlow.value = read()
    }

    private fun read(): MirrorSettings {
        val preferences = preferencesStore.preferences() ?: return MirrorSettings()
        return MirrorSettings(
            zoom = preferences.getFloat("zoom_key", 0f),
            brightness = preferences.getInt("brightness_key", 50),
            isFlipped = preferences.getBoolean("flip_key", false),
            filter = preferences.getInt("filter_key", 0),
            isGridOn = preferences.getBoolean("grid_key", false),
            selectedFrameId = preferences.getInt("frame_id_key", 0),
            lampUnlockDate = Calendar.getInstance().apply { timeInMillis = preferences.getLong("lamp_unlock_key", 0L) },
            isTutorialShown = preferences.getBoolean("mirror_tutorial_shown_key", false),
            isRateShown = preferences.getBoolean("rate_shown_key", false)
        )
    }
}
