package app.mirror.usecase

import java.util.Calendar
import kotlinx.coroutines.flow.StateFlow

/**
 * The mirror's stored settings, as the mirror use cases read and save them. Each save is seen at
 * once by the flow of [observeMirrorSettings].
 */
interface MirrorSettingsStore {
    fun observeMirrorSettings(): StateFlow<MirrorSettings>
    fun saveZoom(zoom: Float)
    fun saveBrightness(brightness: Int)
    fun saveFlip(isFlipped: Boolean)
    fun saveFilter(filter: Int)
    fun saveGrid(isGridOn: Boolean)
    fun saveSelectedFrameId(frameId: Int)
    fun saveLampUnlockDate(date: Calendar)
    fun saveTutorialShown(isShown: Boolean)
    fun saveRateShown(isShown: Boolean)
}
