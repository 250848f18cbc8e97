package gallery.data

import java.util.Calendar
import kotlinx.coroutines.flow.StateFlow
import settings.MirrorTheme

/**
 * Settings with an observe method emit changes as StateFlow; the others are only set or read per
 * call.
 */
interface SettingsStore {

    fun isSoundEnabled(): Boolean
    fun setSoundEnabled(enabled: Boolean)
    fun observeSoundEnabled(): StateFlow<Boolean>

    fun isVibrationEnabled(): Boolean
    fun setVibrationEnabled(enabled: Boolean)
    fun observeVibrationEnabled(): StateFlow<Boolean>

    fun setTheme(theme: MirrorTheme)
    fun observeTheme(): StateFlow<MirrorTheme>

    fun setLastUpdated(calendar: Calendar)
    fun observeLastUpdated(): StateFlow<Calendar?>

    fun setFontSize(fontSize: Int)
    /**
     * Font size can be set either by value or by index.
     */
    fun setFontSizeIndex(index: Int)

    fun setNextReminder(calendar: Calendar): Unit?

    fun getSelectedId(): Long?
    fun setSelectedId(id: Long)

    fun getRetryCount(): Int
    fun setRetryCount(count: Int)

    fun observeNotifications(): StateFlow<Boolean>

    fun observeLanguage(): StateFlow<String?>
}
