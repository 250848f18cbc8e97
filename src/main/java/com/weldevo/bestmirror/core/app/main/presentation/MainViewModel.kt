/*
 * Keeps the main screen's premium flag as a state flow and passes one-off events through a
 * buffered channel. Every other action launches a use case in viewModelScope and returns at once,
 * so callers never wait for a result. Nothing here waits for one launched job to finish before the
 * next one starts. setState replaces the whole state value, while dispatchEvent queues an event
 * for a single collector.
 */
package com.weldevo.bestmirror.core.app.main.presentation

import androidx.lifecycle.viewModelScope
import app.core.usecase.UseCase
import app.editor.usecases.SetBooleanSettingUseCase
import app.main.usecase.CheckAndMigrateUseCase
import app.main.usecase.IncrementRunCountUseCase
import app.main.usecase.UpdatePremiumStaffUseCase
import app.main.usecase.UpdateShowSaleOnRunCountUseCase
import app.settings.usecase.GetAppSettingsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mainstate.PremiumState

class MainViewModel @Inject constructor(
    val getAppSettingsUseCase: GetAppSettingsUseCase,
    private val incrementRunCountUseCase: IncrementRunCountUseCase,
    val saleRunCountUseCase: UpdateShowSaleOnRunCountUseCase,
    private val checkAndMigrateUseCase: CheckAndMigrateUseCase,
    val premiumUseCase: UpdatePremiumStaffUseCase,
    val shouldShowSaleUseCase: SetBooleanSettingUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    /**
     * Collectors see PremiumState(false) first, until setState stores a new value.
     */
    private val _state = MutableStateFlow(PremiumState(false))
    val state: StateFlow<PremiumState> = _state.asStateFlow()

    /**
     * BUFFERED lets send finish without a waiting collector until the default buffer fills.
     * receiveAsFlow hands each event to one collector only, not to all of them.
     */
    private val _events = Channel<MainEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * reduce gets no current state, so it must build the full new value. An equal value does not
     * notify collectors again.
     */
    fun setState(reduce: () -> PremiumState) {
        _state.value = reduce()
    }

    fun dispatchEvent(event: MainEvent) {
        // send can suspend when the buffer is full, so it runs in its own coroutine and the caller
        // is never blocked.
        viewModelScope.launch { _events.send(event) }
    }

    fun finishApp() = dispatchEvent(MainEvent.FinishAppEvent)

    /**
     * Runs once: after the old key is migrated, later calls change nothing. Any exception is
     * swallowed, so the screen still opens.
     */
    fun checkToMigrate() {
        viewModelScope.launch {
            try {
                checkAndMigrateUseCase(Unit)
            } catch (e: Exception) {
            }
        }
    }

    fun incrementCounter() = run(incrementRunCountUseCase)

    fun updatePremiumStaff() = run(premiumUseCase)

    // The mode only flips on even counts: a count of 4 toggles, 5 leaves it.
    fun toggleFrameMode() = run(saleRunCountUseCase)

    /**
     * The flag goes straight to the boolean-setting use case, which stores it.
     */
    fun setFrameMode(enable: Boolean) {
        viewModelScope.launch { shouldShowSaleUseCase(enable) }
    }

    /**
     * Each use case takes and returns Unit. Unlike checkToMigrate, nothing here catches a failure.
     */
    private fun run(useCase: UseCase<Unit, Unit>) {
        viewModelScope.launch { useCase(Unit) }
    }
}
