/*
 * Turns select-comparison events into navigation: a selected comparison is passed to emit as
 * NavigateToReport, while Continue sends NavigateNextPage through a channel exposed as effectFlow.
 * State starts with no comparison.
 */
package com.weldevo.bestmirror.features.revision.report.selectcomparison.presentation

import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import ip.NavigateToReport
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kp.NavigateNextPage
import kp.SelectComparisonEvent
import kp.SelectComparisonState
import lg.BaseViewModel
import mg.UiEffect
import mg.UiEvent

@HiltViewModel
class SelectComparisonToReportViewModel @Inject constructor(
  firebaseAnalytics: FirebaseAnalytics
) :
  BaseViewModel(firebaseAnalytics) {

  /**
   * A rendezvous channel, so send suspends until a collector takes the effect, and each effect
   * reaches only one collector.
   */
  private val effects = Channel<UiEffect>()
  val effectFlow = effects.receiveAsFlow()

  init {
    start()
  }

  override fun onEvent(event: UiEvent) {
    when (val selectEvent = event as SelectComparisonEvent) {
      is SelectComparisonEvent.ComparisonSelected -> {
        emit(NavigateToReport(selectEvent.comparison))
      }
      SelectComparisonEvent.Continue -> {
        // send is suspending, hence the launch in viewModelScope.
        viewModelScope.launch {
          effects.send(NavigateNextPage)
        }
      }
    }
  }

  override fun createInitialState(): SelectComparisonState = SelectComparisonState(null)
}
