/*
 * Shows the registration steps in a pager the user cannot swipe, so every page change comes from
 * code: the view model's steps flow, back handling or a retry. Confirming an input sends NextStep
 * while hasNextPage finds a further page, and Register otherwise. Going back moves the pager one
 * page back and sends GoBack, and on the first page it leaves the screen. A dim loading view bound
 * onto the same root follows the state's isLoading.
 */
package com.weldevo.bestmirror.features.revision.register.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import kotlin.properties.Delegates
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weldevo.bestmirror.databinding.FragmentRegisterBinding
import com.weldevo.bestmirror.databinding.ViewDimLoadingPartialBinding
import common.OnBackPressedListener
import dagger.hilt.android.AndroidEntryPoint
import dialog.RegisterExitDialog
import kotlinx.coroutines.launch
import pager.hasNextPage
import register.BaseFragment
import register.RegisterInputListener
import register.RegisterPagerAdapter
import register.RegisterProgressBar
import registerui.RegisterEvent
import registerui.RegisterUiState

@AndroidEntryPoint
internal class RegisterFragment : BaseFragment<FragmentRegisterBinding, RegisterUiState, RegisterViewModel>(),
    OnBackPressedListener, RegisterInputListener {

    lateinit var pagerAdapter: RegisterPagerAdapter

    /**
     * Set in createBinding; the notNull delegate throws if render reads it before then.
     */
    private var dimLoadingPartialBinding: ViewDimLoadingPartialBinding by Delegates.notNull()
    override val viewModel by viewModels<RegisterViewModel>()

    override fun render(state: RegisterUiState) {
        with(binding) {
            dimLoadingPartialBinding.loading.isGone = !state.isLoading
        }
    }

    fun sendEvent(event: RegisterEvent) {
        viewModel.onEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPress()
        }

        // A result under this key tries Register again; its key and payload are ignored.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            sendEvent(RegisterEvent.Register)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegisterBinding {
        val binding = FragmentRegisterBinding.inflate(inflater, container, false)
        // Bound to the root view itself, so the loading views must be part of this layout.
        dimLoadingPartialBinding = ViewDimLoadingPartialBinding.bind(binding.root)
        return binding
    }

    override fun initViews() {
        binding.toolbar.setListener(this)
        binding.toolbarProgress.setContent { RegisterProgressBar(viewModel) }

        pagerAdapter = RegisterPagerAdapter(this)
        binding.registerStepPager.apply {
            adapter = pagerAdapter
            isUserInputEnabled = false
        }

        // Collected while the view exists; each step number becomes the pager position, with
        // animation.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.steps.collect { step -> binding.registerStepPager.setCurrentItem(step, true) }
        }
    }

    override fun onBackPress() {
        val pager = binding.registerStepPager
        // go to the previous step if there is one, otherwise leave the screen
        val previousItem = pager.currentItem - 1
        // For example, on page 2 the pager moves to page 1 and GoBack is sent; on page 0
        // previousItem is -1 and navigation goes up.
        val movedBack = if (previousItem >= 0) {
            pager.setCurrentItem(previousItem, true)
            true
        } else {
            false
        }
        if (movedBack) sendEvent(RegisterEvent.GoBack)
        else findNavController().navigateUp()
    }

    override fun onCloseButtonClick() {
        // The screen is left only when the dialog runs this callback.
        RegisterExitDialog.newInstance { findNavController().navigateUp() }
            .show(childFragmentManager, "registerExitDialog")
    }

    override fun onConfirmInput() {
        if (binding.registerStepPager.hasNextPage()) sendEvent(RegisterEvent.NextStep) else sendEvent(
            RegisterEvent.Register)
    }

    override fun onDiscardProfile() = Unit

    override fun onConnectionChanged(isConnected: Boolean) = Unit
}
