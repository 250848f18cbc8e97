/*
 * Backs the premium offer screen: the state starts as PremiumOfferState(0), loadData runs once on
 * creation, and each incoming event becomes a loading or message flow call. Both flow calls run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.weldevo.bestmirror.features.premiumoffer.presentation

import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import contract.ViewEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import premiumoffer.PremiumOfferEvent
import premiumoffer.PremiumOfferState

@HiltViewModel
class PremiumOfferViewModel @Inject constructor(
    analytics: FirebaseAnalytics,
) : BaseViewModel(analytics) {

    override fun createInitialState() = PremiumOfferState(0)

    init {
        loadData()
    }

    override fun onEvent(event: ViewEvent) {
        // The cast throws ClassCastException for any ViewEvent that is not a PremiumOfferEvent,
        // and PremiumOfferEvent subtypes other than the two handled below are ignored.
        event as PremiumOfferEvent
        when (event) {
            is PremiumOfferEvent.ShowLoading -> viewModelScope.launch { showLoadingFlow(event.show) }
            is PremiumOfferEvent.ShowMessage -> showMessage(event)
            else -> Unit
        }
    }

    private fun showMessage(
        event: PremiumOfferEvent.ShowMessage,
    ) = viewModelScope.launch {
        showMessageFlow(
            message = event.message,
            duration = event.duration,
            title = event.title,
        )
    }

}
