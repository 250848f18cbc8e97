/*
 * Holds state for the block-user confirmation screen, starting from a default
 * BlockUserConfirmUiState and ignoring every event; FirebaseAnalytics is only handed on to
 * BaseViewModel.
 */
package com.weldevo.bestmirror.features.revision.report.blockuserconfirm.presentation

import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import confirm.BlockUserConfirmUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mvi.UiEvent

@HiltViewModel
class BlockUserConfirmViewModel @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel(firebaseAnalytics) {

    override fun createInitialState() = BlockUserConfirmUiState()
    override fun onEvent(event: UiEvent) {

    }

}
