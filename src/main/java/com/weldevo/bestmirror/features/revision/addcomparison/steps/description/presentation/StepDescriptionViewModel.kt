/*
 * Holds the description step's state in a MutableStateFlow. init loads the categories and passes
 * the Result to InterestsObserver, and a text change updates the description. A category tap runs
 * toggleInterest in viewModelScope. saveChanges derives isContinueEnabled from the text and the
 * selection.
 */
package com.weldevo.bestmirror.features.revision.addcomparison.steps.description.presentation

import androidx.lifecycle.viewModelScope
import app.usecase2.GetInterestsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import description.viewmodel.InterestsObserver
import description.viewmodel.toggleInterest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The description-and-categories step of adding a comparison.
 */
@HiltViewModel
class StepDescriptionViewModel @Inject constructor(
    getInterestsUseCase: GetInterestsUseCase,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {

    private val mutableState = MutableStateFlow(StepDescriptionState())
    val state: StateFlow<StepDescriptionState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            InterestsObserver(this@StepDescriptionViewModel)(runCatching { getInterestsUseCase.execute(Unit) })
        }
    }

    fun currentState(): StepDescriptionState = mutableState.value

    /**
     * update applies the reducer atomically, retrying if the value changed meanwhile, so
     * concurrent reductions are not lost.
     */
    fun setState(reduce: StepDescriptionState.() -> StepDescriptionState) = mutableState.update(reduce)

    fun onEvent(event: StepDescriptionEvent) {
        when (event) {
            is StepDescriptionEvent.DescriptionChanged -> {
                setState { copy(description = event.description) }
                // Recomputes the continue flag against the new text.
                saveChanges()
            }

            is StepDescriptionEvent.InterestClicked -> viewModelScope.launch { toggleInterest(event.item) }
        }
    }

    /**
     * Re-checks whether the step may be left after the text or the selection changed.
     */
    fun saveChanges() {
        // For example, a blank description with one selected category gives false, and "Nice" with
        // no category selected also gives false; both conditions are needed.
        setState { copy(isContinueEnabled = description.isNotBlank() && interests.any { it.isSelected }) }
    }
}
