/*
 * Drives the personal-info registration step. The typed name is kept in a private field. A chosen
 * date starts two repository lookups, one for a gender value and one for a gender-validity flag,
 * and their results go into state. After each name change or lookup result, updateFormValidity
 * recomputes isValid. The form counts as valid only when the name is not blank, the gender is
 * present and the flag is true.
 */
package com.weldevo.bestmirror.features.revision.register.steps.personalinfo.presentation

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import personalinfostep.StepPersonalInfoEvent
import personalinfostep.StepPersonalInfoState
import usecase.UseCaseRunner
import personalinfostep.ProfileRepository
import userdata.UserRepository

@HiltViewModel
class StepPersonalInfoViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<StepPersonalInfoState, StepPersonalInfoEvent>(firebaseAnalytics) {

    /**
     * Kept outside the state, because only whether it is blank feeds into isValid.
     */
    private var name: String = ""
    /**
     * Holds the latest chosen date, and is 0 until one is selected. Lookup callbacks compare their
     * own date against it to drop stale results.
     */
    private var selectedDateMillis: Long = 0L

    init {
        initialize()
    }

    override fun handleEvent(event: StepPersonalInfoEvent) {
        when (event) {
            is StepPersonalInfoEvent.NameChanged -> {
                name = event.name
                updateFormValidity()
            }
            is StepPersonalInfoEvent.DateSelected -> {
                selectedDateMillis = event.dateMillis
                val dateMillis = event.dateMillis
                // Both lookups use the same date and may finish in either order, so each
                // recomputes validity when it completes. Results for an older date are ignored.
                UseCaseRunner.execute(userRepository, dateMillis, viewModelScope) { selectedGender ->
                    if (dateMillis == selectedDateMillis) {
                        updateState { state -> state.copy(selectedGender = selectedGender) }
                        updateFormValidity()
                    }
                }
                UseCaseRunner.execute(profileRepository, dateMillis, viewModelScope) { isGenderValid ->
                    if (dateMillis == selectedDateMillis) {
                        updateState { state -> state.copy(isGenderValid = isGenderValid) }
                        updateFormValidity()
                    }
                }
            }
            else -> Unit
        }
    }

    fun updateFormValidity() {
        val isNameValid = name.isNotBlank()
        // For example, a name "Ann" with a non-blank gender but isGenderValid false gives isValid
        // false. A null or blank gender fails as well, whatever the flag says.
        val isGenderValid = !currentState().selectedGender.isNullOrBlank() && currentState().isGenderValid
        val isValid = isNameValid && isGenderValid
        updateState { state -> state.copy(isValid = isValid) }
    }

    override fun createInitialState() = StepPersonalInfoState()
}
