/*
 * Builds the splash screen's state once, when the view model is created. It increments a stored
 * launch counter, reads premium status, and measures how much of a one-hour window is left since
 * the first open of the current calendar day. The resulting SplashState is published through a
 * read-only StateFlow.
 */
package com.weldevo.bestmirror.features.splash.presentation

import androidx.lifecycle.ViewModel
import aj.LastOpenStorage
import aj.PremiumStatus
import aj.RemainingTimeProvider
import aj.RunCountStorage
import fq.SplashState
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashViewModel @Inject constructor(
    runCountStorage: RunCountStorage,
    premiumStatus: PremiumStatus,
    lastOpenStorage: LastOpenStorage,
    remainingTimeProvider: RemainingTimeProvider,
) : ViewModel() {

    private val _uiState: MutableStateFlow<SplashState> = MutableStateFlow(
        value = SplashState()
    )
    val uiState: StateFlow<SplashState> = _uiState.asStateFlow()

    init {
        val runCountPreferences = runCountStorage.appPreferences.sharedPreferences
        // The stored count before this run is reported; the incremented value is saved.
        val runCount = runCountPreferences.getInt("run_count_premium_key", 0)
        runCountPreferences.edit().putInt("run_count_premium_key", runCount + 1).apply()
        val isPremium = premiumStatus.current()
        val currentDateTime = LocalDateTime.now()
        val lastOpenPreferences = lastOpenStorage.appPreferences.sharedPreferences
        val lastOpenDateTimeMilli = lastOpenPreferences.getLong("last_open_date_time_50", 0L)
        // The window starts at one full hour, which is 3,600,000 ms.
        var remainingTime = ChronoUnit.HOURS.duration.toMillis()
        // A stored value of 0 means no open has been recorded yet, so now is saved and the full
        // hour is kept.
        if (lastOpenDateTimeMilli == 0L) {
            lastOpenPreferences.edit().putLong(
                "last_open_date_time_50",
                currentDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            ).apply()
        } else {
            val lastOpenDateTime: LocalDateTime =
                LocalDateTime.ofInstant(Instant.ofEpochMilli(lastOpenDateTimeMilli), ZoneId.systemDefault())
            // On the same day in the system zone, the saved time is left unchanged. The hour
            // therefore counts from the day's first open.
            if (currentDateTime.year == lastOpenDateTime.year &&
                currentDateTime.month == lastOpenDateTime.month &&
                currentDateTime.dayOfMonth == lastOpenDateTime.dayOfMonth
            ) {
                val duration = Duration.between(currentDateTime, lastOpenDateTime)
                // The earlier time comes second in Duration.between, so the result is negative and
                // abs is taken. Example: a first open at 10:00 and a launch at 10:20 leave
                // 2,400,000 ms. A launch at 11:30 leaves a negative value.
                remainingTime -= Math.abs(duration.toMillis())
            } else {
                // On a new day the timestamp is reset and the full hour is kept.
                lastOpenPreferences.edit().putLong(
                    "last_open_date_time_50",
                    currentDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                ).apply()
            }
        }

        _uiState.value = SplashState(
            runCount = runCount,
            isPremium = isPremium,
            isLastBannerFeatureEnabled = remainingTime == ChronoUnit.HOURS.duration.toMillis(),
            hasBannerRemainingTime = remainingTime > 0,
            hasFeatureRemainingTime = remainingTimeProvider.remaining() > 0,
        )
    }
}
