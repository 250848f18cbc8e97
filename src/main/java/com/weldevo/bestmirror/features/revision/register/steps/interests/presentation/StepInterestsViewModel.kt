/*
 * Holds the interests list for this registration step. When created it loads the list through
 * UseCaseRunner from the interests repository, and each toggle event flips one interest's
 * selection. Every change goes through setState on the shared state, so getSelectedInterests
 * reflects the toggles applied so far.
 */
package com.weldevo.bestmirror.features.revision.register.steps.interests.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import interestsdata.InterestsRepository
import interestsmodel.Interest
import interestsstep.StepInterestsEvent
import interestsstep.StepInterestsState
import javax.inject.Inject
import usecase.UseCaseRunner

@HiltViewModel
class StepInterestsViewModel @Inject constructor(
    interestsRepository: InterestsRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<StepInterestsState, StepInterestsEvent>(firebaseAnalytics) {

    init {
        // The result replaces the whole interests list in state, including any selection flags
        // already set there.
        UseCaseRunner.execute(interestsRepository, Unit, viewModelScope) { interests ->
            setState { state -> state.copy(interests = interests) }
        }
        initialize()
    }

    override fun createInitialState() = StepInterestsState()

    /**
     * Filters the current state on each call rather than keeping a copy. For example, interests a,
     * b and c with only b selected yield [b].
     */
    fun getSelectedInterests(): List<Interest> = currentState().interests.filter(Interest::isSelected)

    override fun handleEvent(event: StepInterestsEvent) {
        when (event) {
            is StepInterestsEvent.ToggleInterest -> {
                val interestId = event.interestId
                viewModelScope.launch {
                    setState { state ->
                        state.copy(
                            interests = state.interests.map { interest ->
                                if (interest.id == interestId) {
                                    // Only interests whose id matches are flipped. An unknown id
                                    // leaves the list unchanged, and duplicate ids would all flip
                                    // together.
                                    interest.copy(isSelected = !interest.isSelected)
                                } else {
                                    interest
                                }
                            },
                        )
                    }
                }
            }
            else -> Unit
        }
    }
}
