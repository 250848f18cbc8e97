/*
 * Settings contract built on MirrorSettingsStore: most settings pair a setter with a getter, a
 * StateFlow observer, or both, so readers can poll the value or watch its changes. Because each
 * observer is a StateFlow, it always holds a current value.
 */
package gallery.data

import app.mirror.usecase.MirrorSettingsStore

import com.weldevo.bestmirror.core.presentation.model.WeldevoApp
import java.util.Calendar
import kotlinx.coroutines.flow.StateFlow
import theme.Theme

interface SettingsStore : MirrorSettingsStore {

    fun isSoundEnabled(): Boolean
    fun setSoundEnabled(enabled: Boolean)
    fun observeSoundEnabled(): StateFlow<Theme>

    fun isVibrationEnabled(): Boolean
    fun setVibrationEnabled(enabled: Boolean)
    fun observeVibrationEnabled(): StateFlow<WeldevoApp>

    fun setTheme(theme: Theme)
    fun observeTheme(): StateFlow<Int>

    fun setLastUpdated(calendar: Calendar)
    fun observeLastUpdated(): StateFlow<Calendar?>

    fun setFontSize(fontSize: Int)
    fun setFontSizeIndex(index: Int)

    fun setNextReminder(calendar: Calendar): Unit?

    fun getSelectedId(): Long?
    fun setSelectedId(id: Long)

    /**
     * Retry count is read and written only as a plain Int, with no observer.
     */
    fun getRetryCount(): Int
    fun setRetryCount(count: Int)

    fun observeNotifications(): StateFlow<Int>

    fun observeLanguage(): StateFlow<Boolean>
}
