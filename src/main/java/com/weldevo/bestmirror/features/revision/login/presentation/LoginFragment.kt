/*
 * Shows the revision login screen with two provider buttons, a cancel button and a privacy-policy
 * link, and starts the InitRevisionData background work each time its view is set up. Both
 * provider buttons record the chosen LoginProvider through sendEvent, then open the offline screen
 * when there is no network or show GdprConsentDialog otherwise. After consent on the Google
 * button, LoginViewModel emits on facebookLoginEventsFlow, and this fragment opens the Google
 * sign-in page. The page's result goes back to the view model as LoginEvent.FacebookLogin, and a
 * later emission on navigationEventsFlow closes the screen with navigateUp. renderState only
 * toggles the loading overlay.
 */
package com.weldevo.bestmirror.features.revision.login.presentation

import android.app.PendingIntent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.autoCleaned
import com.weldevo.bestmirror.base.extensions.toSpanned
import com.weldevo.bestmirror.base.presentation.BaseFragment
import com.weldevo.bestmirror.base.presentation.UiState
import com.weldevo.bestmirror.core.analytics.AnalyticsHelper
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import connectivity.NetworkStateProvider
import com.weldevo.bestmirror.core.work.InitRevisionDataWorker
import com.weldevo.bestmirror.core.work.WorkManagerHelper
import com.weldevo.bestmirror.databinding.FragmentLoginBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import com.weldevo.bestmirror.features.revision.login.domain.LoginProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Scoped to this fragment, so selectedNetworkProvider survives the trip to the offline screen
     * and back while this fragment stays in the back stack.
     */
    override val viewModel: LoginViewModel by viewModels()

    internal val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var workManagerHelper: WorkManagerHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var networkStateProvider: NetworkStateProvider

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * result API requires; every result, cancelled ones included, is forwarded unchanged as a
     * FacebookLogin event.
     */
    private val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            sendEvent(LoginEvent.FacebookLogin(result))
        }

    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by autoCleaned()

    /**
     * Inflates the layout once and binds both the login binding and the loading-overlay binding to
     * that same root, so the overlay views must live inside fragment_login.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.fragment_login, container, false).also {
            dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(it)
        }.run(FragmentLoginBinding::bind)

    override fun setupViews() {
        // REPLACE under one unique name means each view setup cancels any queued or running
        // InitRevisionData work and enqueues this new request, so coming back to the screen does
        // not stack duplicate jobs.
        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(InitRevisionDataWorker::class.java)
                .setConstraints(WorkManagerHelper.constraints())
                .build()
        WorkManager
            .getInstance(workManagerHelper.context)
            .enqueueUniqueWork(
                "InitRevisionData",
                ExistingWorkPolicy.REPLACE,
                listOf(oneTimeWorkRequest)
            )

        binding.run {
            backgroundView.setContent { LoginBackground() }

            val policyUrl = getString(R.string.revision_privacy_policy_url)
            privacyPolicy.run {
                // The URL fills both format arguments of the string; LinkMovementMethod is what
                // makes the links in the spanned text respond to taps.
                text = getString(R.string.login_privacy_policy, policyUrl, policyUrl).toSpanned()
                movementMethod = LinkMovementMethod.getInstance()
            }

            facebookLogin.setOnClickListener { startFacebookLogin() }
            googleLogin.setOnClickListener { startGoogleLogin() }
            cancel.setOnClickListener { findNavController().navigateUp() }
        }

        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and start again with the next setupViews.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEventsFlow.collect { findNavController().navigateUp() }
        }
        // The Google account is chosen on the sign-in service's page; its result comes back as a
        // FacebookLogin event.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.facebookLoginEventsFlow.collect {
                val intent = GoogleSignIn.getClient(requireContext(), GoogleSignInOptions.DEFAULT_SIGN_IN).signInIntent
                // The launcher takes an IntentSenderRequest rather than a plain Intent, so the
                // sign-in intent is wrapped in an immutable PendingIntent with request code 0.
                val page = PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
                signInLauncher.launch(IntentSenderRequest.Builder(page).build())
            }
        }
    }

    fun sendEvent(event: LoginEvent) {
        viewModel.sendEvent(event)
    }

    /**
     * FACEBOOK is recorded before the network check so that the try-again listener in onCreate can
     * call this again after the offline screen. Consent shows loading through ConsentAccepted,
     * then runs handleConsentAccepted in the fragment's own lifecycle scope, which outlives the
     * view.
     */
    private fun startFacebookLogin() {
        sendEvent(LoginEvent.SelectProvider(LoginProvider.FACEBOOK))
        if (!networkStateProvider.isNetworkAvailable()) {
            findNavController().navigate(R.id.action_global_offline_fragment)
        } else {
            GdprConsentDialog().apply {
                onAccepted = {
                    sendEvent(LoginEvent.ConsentAccepted)
                    this@LoginFragment.lifecycleScope.launch {
                        handleConsentAccepted(this@LoginFragment)
                    }
                }
            }.show(childFragmentManager, "gdrpConsentDialog")
        }
    }

    /**
     * Same network and consent steps as startFacebookLogin, but consent sends LoginRequested,
     * which begins the chain that ends on the Google sign-in page.
     */
    private fun startGoogleLogin() {
        sendEvent(LoginEvent.SelectProvider(LoginProvider.GOOGLE))
        if (!networkStateProvider.isNetworkAvailable()) {
            findNavController().navigate(R.id.action_global_offline_fragment)
        } else {
            GdprConsentDialog().apply {
                onAccepted = { sendEvent(LoginEvent.LoginRequested) }
            }.show(childFragmentManager, "gdrpConsentDialog")
        }
    }

    override fun renderState(state: UiState) {
        // The cast throws if a state other than LoginState is ever passed in.
        state as LoginState
        with(binding) {
            dimLoadingPartialBinding.loading.isVisible = state.isLoading
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retry the last chosen login provider after returning from the offline screen
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            when (viewModel.selectedNetworkProvider) {
                LoginProvider.FACEBOOK -> startFacebookLogin()
                LoginProvider.GOOGLE -> startGoogleLogin()
                else -> Unit
            }
        }
    }

    /**
     * Loading is shown through renderState, so this base hook is left empty.
     */
    override fun onLoadingChanged(isLoading: Boolean) = Unit
}
