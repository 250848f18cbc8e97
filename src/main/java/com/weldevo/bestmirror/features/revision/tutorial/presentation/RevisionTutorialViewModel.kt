/*
 * Drives tutorial step navigation. It loads the step list from a provider, keeps the current
 * index, and exposes a progress fraction along with a flow of states fed through a channel. Back
 * and Next events launch step changes in viewModelScope.
 */
package com.weldevo.bestmirror.features.revision.tutorial.presentation

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.RevisionTutorialEvent
import model.RevisionTutorialState
import model.TutorialStep
import repository.TutorialRepository
import tutorial.goToNextStep
import tutorial.goToPreviousStep
import usecase.TutorialStepsProvider

@HiltViewModel
class RevisionTutorialViewModel @Inject constructor(
    stepsProvider: TutorialStepsProvider,
    val tutorialRepository: TutorialRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<RevisionTutorialState, RevisionTutorialEvent>(
    firebaseAnalytics
) {

    /**
     * A rendezvous channel: each send suspends until a collector receives it, and receiveAsFlow
     * hands every state to just one collector.
     */
    val stepEvents =
        Channel<RevisionTutorialState>()

    val state: Flow<RevisionTutorialState> = stepEvents.receiveAsFlow()

    var currentStep: Int = 0

    lateinit var tutorialSteps: List<TutorialStep>

    /**
     * Progress counts from one. With 4 steps, step 0 gives 0.25 and step 3 gives 1.0. Reading it
     * before tutorialSteps is set throws.
     */
    val tutorialProgress: Float
        get() = (currentStep.toFloat() + 1) / tutorialSteps.size

    init {
        // The steps arrive asynchronously. If the provider fails, tutorialSteps stays
        // uninitialized.
        stepsProvider(Unit, viewModelScope) { steps -> steps.onSuccess { tutorialSteps = it } }
        initialize()
    }

    override fun createInitialState(): RevisionTutorialState {
        return RevisionTutorialState()
    }

    override fun handleEvent(event: RevisionTutorialEvent) {
        when (event) {
            RevisionTutorialEvent.Back -> viewModelScope.launch { goToPreviousStep() }
            // Next is ignored until the steps have loaded, while Back has no such guard.
            RevisionTutorialEvent.Next -> if (::tutorialSteps.isInitialized) {
                viewModelScope.launch { goToNextStep() }
            }
        }
    }
}
