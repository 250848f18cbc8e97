package com.weldevo.bestmirror.features.mirror.tutorial.presentation

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.usecase.ListItemsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import features.mirrortutorial.MirrorTutorialState
import features.mirrortutorial.TutorialDismissal
import features.mirrortutorial.TutorialStep
import kotlinx.coroutines.launch

/**
 * Walks through the mirror tutorial's steps: the first step shows once they are listed, each
 * dismissal moves to the next, and after the last the step is null (the tutorial is over).
 */
class MirrorTutorialViewModel(
    private val listItemsUseCase: ListItemsUseCase,
    firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel<MirrorTutorialState, TutorialDismissal>(firebaseAnalytics) {

    private var steps: List<TutorialStep> = emptyList()

    override fun createInitialState() = MirrorTutorialState()

    init {
        viewModelScope.launch {
            steps = listItemsUseCase(Unit)
            updateState { it.copy(currentStep = steps.firstOrNull()) }
        }
    }

    override fun handleEvent(event: TutorialDismissal) {
        when (event) {
            TutorialDismissal.Dismissed -> {
                val next = steps.getOrNull(steps.indexOf(currentState().currentStep) + 1)
                updateState { it.copy(currentStep = next) }
            }
        }
    }
}
