/*
 * Drives registration: it relays step changes from the shared progress state to the fragment,
 * saves the input of each step, requests permissions and finally registers the user. The user
 * comes from profileRepository at init. birthDate must be set from outside before Register, and
 * the user must have a profile photo. Registration calls the repository and then starts the
 * post-signup worker.
 */
package com.weldevo.bestmirror.features.revision.register.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import registerdata.RegisterRepository
import registerdata.SignupPostProcessWorker
import registerui.RegisterEvent
import registerui.RegisterNavEvent
import registerui.RegisterUiState
import registration.PermissionRepository
import registration.RegisterProgressState
import session.UserManager
import strings.StringHandler
import usecase.execute
import registerdata.ProfileRepository
import userparams.ProfileRequest
import viewmodel.BaseViewModel

@HiltViewModel
internal class RegisterViewModel @Inject constructor(
    private val permissionRepository: PermissionRepository,
    profileRepository: ProfileRepository,
    private val registerRepository: RegisterRepository,
    private val signupPostProcessWorker: SignupPostProcessWorker,
    private val progressState: RegisterProgressState,
    private val userManager: UserManager,
    private val stringHandler: StringHandler,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel<RegisterUiState, RegisterEvent>(firebaseAnalytics) {

    /**
     * Read by register(); if it is still null there, register throws.
     */
    var birthDate: Date? = null

    private val navigationChannel = Channel<RegisterNavEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * A rendezvous channel: the relay in init suspends on each step until the fragment collects
     * it.
     */
    private val stepChannel = Channel<Int>()
    val steps = stepChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Forwards every step the progress state emits for as long as viewModelScope is
            // active.
            progressState.registerSteps.collect { step -> stepChannel.send(step) }
        }
        profileRepository.execute(ProfileRequest(false), viewModelScope) { result ->
            result.onSuccess { user -> setState { it.copy(user = user) } }
        }
        observeConnectionStatus()
    }

    override fun createInitialState(): RegisterUiState = RegisterUiState()

    override fun handleEvent(event: RegisterEvent) {
        when (event) {
            is RegisterEvent.ConfirmInput -> viewModelScope.launch {
                // Saves the step's input under its type in a coroutine; the step does not advance
                // here.
                registerRepository.saveStep(event.inputData, event.type)
            }
            is RegisterEvent.OnRequestPermission -> viewModelScope.launch {
                permissionRepository.request(event.permission)
            }
            is RegisterEvent.Navigate -> viewModelScope.launch {
                navigationChannel.send(RegisterNavEvent.Navigate(event.destination))
            }
            RegisterEvent.GoBack -> viewModelScope.launch { progressState.goBack() }
            RegisterEvent.NextStep -> viewModelScope.launch { progressState.goNext() }
            // Runs synchronously inside handleEvent, so its null checks throw to the caller.
            RegisterEvent.Register -> register()
        }
    }

    private fun register() {
        setState { state -> state.copy(isLoading = true) }
        // Each requireNotNull throws IllegalArgumentException with its message when the value is
        // missing, before any coroutine starts.
        val user = requireNotNull(currentState().user) { "onFinish() was called but user is null" }
        val birthDate = requireNotNull(this.birthDate) { "onFinish() was called but userBirthDate is null" }
        val profilePhoto = requireNotNull(user.photos.profilePhoto) { "onFinish() was called but profilePhoto is null" }
        // a failed registration only hides the loading indicator
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            setState { it.copy(isLoading = false) }
        }
        viewModelScope.launch(exceptionHandler) {
            // The worker starts only after register returns without throwing.
            registerRepository.register(profilePhoto, user, birthDate)
            signupPostProcessWorker.start()
        }
    }
}
