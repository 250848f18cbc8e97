package com.weldevo.bestmirror.features.revision.owner.tocompares.presentation

import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import model.ToComparesInputModel
import model.ToComparesState
import mvi.UiState

/** The owner's comparisons screen: which page is shown, starting from [initialPosition]. */
class ComparesViewModel(
    val initialPosition: Int,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    /** Builds the screen's view model starting on page [initialPosition]. */
    fun interface ComparesViewModelFactory {
        fun create(initialPosition: Int): ComparesViewModel
    }

    override fun createInitialState(): UiState = ToComparesState(initialPosition)

    fun onInput(input: ToComparesInputModel) {
        when (input) {
            is ToComparesInputModel.SelectedIndex -> updateState { ToComparesState(input.index) }
        }
    }
}
