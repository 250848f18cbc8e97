/*
 * View model for the sale screen: it runs loadData on creation, starts from SaleState(0) and
 * reacts to the SaleEvent values the fragment sends. Loading and message events go to the
 * BaseViewModel flows through v0_2.e, and LoadSubscription is passed to AppRepository inside
 * viewModelScope.
 */
package com.weldevo.bestmirror.features.sale.presentation

import androidx.fragment.app.v0_2
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import contract.ViewEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import data.AppRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

import sale.SaleEvent
import sale.SaleState

@HiltViewModel
class SaleViewModel @Inject constructor(
    val repository: AppRepository,
    analytics: FirebaseAnalytics,
) : BaseViewModel(analytics) {

    init {
        loadData()
    }

    override fun createInitialState() = SaleState(0)

    override fun onEvent(event: ViewEvent) {
        // Any ViewEvent that is not a SaleEvent makes this cast throw.
        event as SaleEvent
        when (event) {
            is SaleEvent.ShowLoading -> v0_2.e(this) { showLoadingFlow(event.visible) }
            is SaleEvent.ShowMessage -> showMessage(event)
            is SaleEvent.LoadSubscription -> loadSubscription(event)
            else -> Unit
        }
    }

    private fun loadSubscription(event: SaleEvent.LoadSubscription) {
        val monetizationType = event.monetizationType
        // The repository call runs in viewModelScope, so it is cancelled if this view model is
        // cleared before the call finishes.
        viewModelScope.launch {
            repository.loadSubscription(monetizationType)
        }
    }

    private fun showMessage(event: SaleEvent.ShowMessage) = v0_2.e(this) {
        showMessageFlow(
            message = event.message,
            duration = event.duration
        )
    }

}
