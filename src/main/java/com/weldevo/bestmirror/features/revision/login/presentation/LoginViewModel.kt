/*
 * Turns LoginEvents into state changes and use-case calls, and signals LoginFragment through three
 * rendezvous channels exposed as flows. The Google-button path runs in order: LoginRequested shows
 * loading and runs loginUseCase, whose success emits on facebookLoginEventsFlow. The fragment then
 * opens the sign-in page, and its result returns as FacebookLogin, which runs facebookLoginUseCase
 * and on success emits on navigationEventsFlow. LoginResultEvent runs googleLoginUseCase instead.
 * Each use-case error goes through stopLoadingAndSendError, which clears loading and emits on
 * googleLoginEventsFlow.
 */
package com.weldevo.bestmirror.features.revision.login.presentation

import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.base.presentation.BaseViewModel
import com.weldevo.bestmirror.base.presentation.UiEvent
import com.weldevo.bestmirror.base.presentation.UiState
import com.weldevo.bestmirror.features.revision.login.domain.ConsentUseCase
import com.weldevo.bestmirror.features.revision.login.domain.ErrorLogger
import com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter
import com.weldevo.bestmirror.features.revision.login.domain.FacebookLoginUseCase
import com.weldevo.bestmirror.features.revision.login.domain.FirebaseTokenProvider
import com.weldevo.bestmirror.features.revision.login.domain.GoogleLoginUseCase
import com.weldevo.bestmirror.features.revision.login.domain.LoginAccount
import com.weldevo.bestmirror.features.revision.login.domain.LoginProvider
import com.weldevo.bestmirror.features.revision.login.domain.LoginRequest
import com.weldevo.bestmirror.features.revision.login.domain.LoginUseCase
import com.weldevo.bestmirror.features.revision.login.domain.OfflineHandler
import com.weldevo.bestmirror.features.revision.login.domain.SignOutUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val facebookLoginUseCase: FacebookLoginUseCase,
    private val googleLoginUseCase: GoogleLoginUseCase,
    private val consentUseCase: ConsentUseCase,
    private val offlineHandler: OfflineHandler,
    private val signOutUseCase: SignOutUseCase,
    private val firebaseTokenProvider: FirebaseTokenProvider,
    private val errorReporter: ErrorReporter,
    private val errorLogger: ErrorLogger,
    firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel(firebaseAnalytics) {
    /**
     * Set by each SelectProvider event and read by LoginFragment to repeat the last start step; it
     * stays null until a provider button is tapped.
     */
    internal var selectedNetworkProvider: LoginProvider? = null
    /**
     * Default Channel capacity is rendezvous, so send suspends until a collector takes the value,
     * and with receiveAsFlow each value reaches one collector only; a signal sent while nothing
     * collects is held by the suspended sender rather than replayed.
     */
    private val facebookLoginEvents = Channel<Unit>()
    internal val facebookLoginEventsFlow = facebookLoginEvents.receiveAsFlow()
    private val googleLoginEvents = Channel<Unit>()
    internal val googleLoginEventsFlow = googleLoginEvents.receiveAsFlow()
    private val navigationEvents = Channel<Unit>()
    internal val navigationEventsFlow = navigationEvents.receiveAsFlow()

    init {
        initialize()
    }

    override fun createInitialState(): UiState = LoginState(isLoading = false)

    override fun handleEvent(event: UiEvent) {
        event as LoginEvent
        when (event) {
            is LoginEvent.SelectProvider -> {
                selectedNetworkProvider = event.provider
            }
            // Only shows loading; the work for this path is started from the fragment.
            LoginEvent.ConsentAccepted -> {
                updateState(ShowLoadingReducer)
            }
            is LoginEvent.FacebookLogin -> {
                // The event's token is the use case input; loading stays on after success, because
                // only onError clears it before the screen closes.
                launchUseCase(
                    facebookLoginUseCase,
                    event.token,
                    viewModelScope,
                    object : FacebookLoginUseCase.Callback {
                        override fun onSuccess(response: Boolean) {
                            viewModelScope.launch { navigationEvents.send(Unit) }
                        }

                        override fun onError(error: Throwable) {
                            stopLoadingAndSendError(error)
                        }
                    },
                )
            }
            // Loading is set before launching so the overlay shows while loginUseCase runs; the
            // LoginAccount on success is not read, only used as the signal to open the sign-in
            // page.
            LoginEvent.LoginRequested -> {
                updateState(ShowLoadingReducer)
                launchUseCase(
                    loginUseCase,
                    Unit,
                    viewModelScope,
                    object : LoginUseCase.Callback {
                        override fun onSuccess(response: LoginAccount) {
                            viewModelScope.launch { facebookLoginEvents.send(Unit) }
                        }

                        override fun onError(error: Throwable) {
                            stopLoadingAndSendError(error)
                        }
                    },
                )
            }
            is LoginEvent.LoginResultEvent -> {
                // event.result is a Result: a success runs googleLoginUseCase with a request
                // tagged FACEBOOK carrying the account token, and a failure goes straight to the
                // error path.
                event.result
                    .onSuccess { account ->
                        val profile = account.profile
                        launchUseCase(
                            googleLoginUseCase,
                            LoginRequest(LoginProvider.FACEBOOK, null, account.token),
                            viewModelScope,
                            object : GoogleLoginUseCase.Callback {
                                override fun onSuccess(response: Boolean) {
                                    // A missing profile or id skips setting the reporter's user id
                                    // but still closes the screen.
                                    profile?.id?.let { errorReporter.setUserId(it) }
                                    viewModelScope.launch { navigationEvents.send(Unit) }
                                }

                                override fun onError(error: Throwable) {
                                    stopLoadingAndSendError(error)
                                }
                            },
                        )
                    }.onFailure {
                        stopLoadingAndSendError(it)
                    }
            }
        }
    }

    /**
     * Replaces state with a fresh LoginState with loading off, dropping any other fields, then
     * sends on googleLoginEvents; that send waits for a collector, so logging sits outside the
     * coroutine and does not wait on it.
     */
    private fun stopLoadingAndSendError(error: Throwable) {
        viewModelScope.launch {
            updateState { LoginState(isLoading = false) }
            googleLoginEvents.send(Unit)
        }
        errorLogger.log(error)
    }
}
