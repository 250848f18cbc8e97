/*
 * Keeps app settings in the preferences from PreferencesProvider and republishes several of them
 * as read-only StateFlows. Setters write one key, then either reload the matching flow through a
 * refresh method, set the flow directly, or touch no flow. The run count, home app and rewind
 * counter are read only once, at construction. When preferences() returns null, reads fall back to
 * their defaults and writes are skipped. The MirrorSettingsStore members go to a
 * MirrorSettingsPreferences built on the same provider.
 */
package app.repository

import ads.AdRegistry
import app.mirror.usecase.MirrorSettingsPreferences
import app.mirror.usecase.MirrorSettingsStore
import androidx.core.content.edit
import com.weldevo.bestmirror.core.presentation.model.WeldevoApp
import gallery.data.SettingsStore
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.PreferencesProvider
import theme.Theme

class AppPreferences(
    private val preferencesStore: PreferencesProvider
):SettingsStore, MirrorSettingsStore by MirrorSettingsPreferences(preferencesStore) {

    // Mutable state flow for the theme preference
    private val mutableThemeStateFlow = MutableStateFlow(Theme(0))

    // Mutable state flow for the sale preference
    private val mutableShowSaleStateFlow = MutableStateFlow(true)

    // The current run count
    private val runCount: Int = preferencesStore.preferences()?.getInt(
        "run_count_key", 0
    ) ?: 0

    // Mutable state flow for the frame id
    private val mutableFrameIdStateFlow = MutableStateFlow(0)

    // Mutable state flow for the lamp unlock status
    private val mutableLampUnlockStatusStateFlow = MutableStateFlow(
        Calendar.getInstance().apply {
            // Epoch zero is only a placeholder; the init block loads the stored lamp_unlock_key
            // time right away.
            timeInMillis = 0
        }
    )

    // The ID of the home app
    private val preferenceHomeWeldevoAppId = preferencesStore.preferences()?.getInt(
        "home_weldevo_app_key", PreferencesProvider.DEFAULT_HOME_APP_ID
    ) ?: PreferencesProvider.DEFAULT_HOME_APP_ID

    // Mutable state flow for the home app
    private val mutableHomeAppStateFlow = MutableStateFlow(
        AdRegistry.getApps(
            WeldevoApp.Mirror
        ).first {
            // first throws NoSuchElementException if no Mirror app has the stored or default id,
            // so construction then fails.
            it.appId == preferenceHomeWeldevoAppId
        }
    )

    // Mutable state flow for the swipe to compare mode swipe counter
    private val mutableSwipeForwardCounterStateFlow = MutableStateFlow(
        preferencesStore.preferences()?.getInt(
            "to_compare_swipe_forward_count_key",
            0
        ) ?: 0
    )

    // Mutable state flow for the swipe to compare mode rewind swipe counter
    private val mutableSwipeRewindCounterStateFlow = MutableStateFlow(
        preferencesStore.preferences()?.getInt(
            "to_compare_rewind_count_key",
            0
        ) ?: 0
    )

    /**
     * Runs after every property initializer above, so the flows already exist. This replaces the
     * placeholder values with stored ones. The theme flow is not loaded here.
     */
    init {
        // Refresh the values
        refreshShouldShowSale()
        refreshFrameId()
        refreshLampUnlockStatus()
    }

    override fun isSoundEnabled(): Boolean {
        // Compares the stored first_app_run_of_day_key timestamp with the current time.
        val now = Calendar.getInstance()
        val firstAppLaunchTime = Calendar.getInstance().apply {
            timeInMillis = preferencesStore.preferences()?.getLong(
                "first_app_run_of_day_key", 0L
            ) ?: 0L
        }
        // True for a different month or year, or an earlier day of the same month. A missing key
        // gives 1970, so the result is true. A timestamp from earlier today gives false.
        return (firstAppLaunchTime.get(Calendar.MONTH) != now.get(Calendar.MONTH)
            || firstAppLaunchTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)
            || firstAppLaunchTime.get(Calendar.DAY_OF_MONTH) < now
            .get(Calendar.DAY_OF_MONTH))
    }

    override fun isVibrationEnabled(): Boolean =
        preferencesStore.preferences()?.getBoolean(
            "mirror_tutorial_completed_key",
            false
        ) ?: false

    /**
     * Stores the value under frame_id_key, the key refreshFrameId reads back.
     */
    override fun setFontSize(value: Int) {
        preferencesStore.preferences()?.edit {
            putInt(
                "frame_id_key",
                value
            )
        }
        // Reloads from storage so collectors of observeNotifications get the new value.
        refreshFrameId()
    }

    override fun observeSoundEnabled(): StateFlow<Theme> = mutableThemeStateFlow.asStateFlow()

    override fun observeVibrationEnabled(): StateFlow<WeldevoApp> = mutableHomeAppStateFlow.asStateFlow()

    override fun observeTheme(): StateFlow<Int> = mutableSwipeForwardCounterStateFlow.asStateFlow()

    /**
     * Only persists the time that isSoundEnabled compares against; no flow changes.
     */
    override fun setLastUpdated(time: Calendar) {
        preferencesStore.preferences()?.edit {
            putLong(
                "first_app_run_of_day_key",
                time.timeInMillis
            )
        }
    }

    override fun setTheme(state: Theme) {
        // Held in memory only. A new instance starts again at Theme(0).
        mutableThemeStateFlow.value = state
    }

    override fun setSoundEnabled(value: Boolean) {
        preferencesStore.preferences()?.edit {
            putBoolean(
                "should_show_sale_key",
                value
            )
        }
        // Reloads the flag so observeLanguage emits it.
        refreshShouldShowSale()
    }

    override fun setVibrationEnabled(value: Boolean) {
        preferencesStore.preferences()?.edit {
            putBoolean(
                "mirror_tutorial_completed_key",
                value
            )
        }
    }

    override fun observeNotifications(): StateFlow<Int> = mutableFrameIdStateFlow.asStateFlow()

    override fun observeLanguage(): StateFlow<Boolean> = mutableShowSaleStateFlow.asStateFlow()

    override fun setRetryCount(value: Int) {
        preferencesStore.preferences()?.edit {
            putInt(
                "to_compare_swipe_forward_count_key",
                value
            )
        }
        // Sets the flow directly, with no read back from storage, so it updates even when
        // preferences() is null.
        mutableSwipeForwardCounterStateFlow.value = value
    }

    override fun getSelectedId(): Long? =
        preferencesStore.preferences()?.run {
            // The contains check makes a never-stored time return null instead of the -1 fallback.
            if (contains("last_suspend_warning_confirm_time_key")) {
                getLong("last_suspend_warning_confirm_time_key", -1L)
            } else {
                null
            }
        }

    /**
     * Returns the value read at construction. Later writes through setFontSizeIndex show up only
     * in a new instance.
     */
    override fun getRetryCount(): Int = runCount

    override fun setFontSizeIndex(value: Int) {
        preferencesStore.preferences()?.edit {
            putInt(
                "run_count_key",
                value
            )
        }
    }

    /**
     * Persisted only; getSelectedId reads it back.
     */
    override fun setSelectedId(value: Long) {
        preferencesStore.preferences()?.edit {
            putLong(
                "last_suspend_warning_confirm_time_key",
                value
            )
        }
    }

    override fun setNextReminder(value: Calendar) {
        preferencesStore.preferences()?.edit {
            putLong(
                "lamp_unlock_key",
                value.timeInMillis
            )
        }
        // Reloads so observeLastUpdated emits the new time.
        refreshLampUnlockStatus()
    }

    override fun observeLastUpdated(): StateFlow<Calendar> = mutableLampUnlockStatusStateFlow.asStateFlow()

    /**
     * A missing key or null preferences gives a Calendar at epoch zero.
     */
    internal fun refreshLampUnlockStatus() {
        mutableLampUnlockStatusStateFlow.value = Calendar.getInstance().apply {
            timeInMillis =
                (preferencesStore.preferences()?.getLong("lamp_unlock_key", 0L)
                    ?: 0L)
        }
    }

    internal fun refreshFrameId() {
        mutableFrameIdStateFlow.value =
            preferencesStore.preferences()?.getInt(
                "frame_id_key", 0
            ) ?: 0
    }

    /**
     * Defaults to true when nothing is stored.
     */
    internal fun refreshShouldShowSale() {
        mutableShowSaleStateFlow.value =
            preferencesStore.preferences()?.getBoolean(
                "should_show_sale_key", true
            ) ?: true
    }


}
