/*
 * Shows an owner's profile screen and turns user actions, connectivity changes and offline-retry
 * results into OwnerEvent values for its view model through sendEvent. The view model is built
 * from an OwnerParcel in the fragment arguments and scoped to the owner navigation graph. One
 * inflated layout feeds the main binding and two partial bindings for the app bar and bottom bar.
 * Navigation requests come back from the view model as an event flow, which is collected only
 * while the view is started. The app bar scroll listener is attached in onResume and removed in
 * onPause.
 */
package com.weldevo.bestmirror.features.revision.owner.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.base.extensions.AutoCleanedValue
import com.weldevo.bestmirror.databinding.FragmentOwnerBinding
import com.weldevo.bestmirror.databinding.ViewProfileAppbarPartialBinding
import com.weldevo.bestmirror.databinding.ViewProfileBottomBarPartialBinding
import com.weldevo.bestmirror.features.revision.core.domain.model.OwnerParcel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OwnerFragment : BaseFragment<OwnerViewModel, OfflineFragmentBinder>() {
    @Inject
    lateinit var ownerViewModelFactory: OwnerViewModel.OwnerViewModelFactory
    /**
     * Scoping to the R.id.owner_fragment graph shares one instance across that graph's
     * destinations; requireNotNull throws IllegalArgumentException when "owner_parcel" is absent
     * or is not an OwnerParcel.
     */
    override val viewModel: OwnerViewModel by navGraphViewModels(R.id.owner_fragment) {
        val arguments = requireArguments()
        val parcel = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and above use the typed overload, while older versions fall back to the
                // deprecated one plus a safe cast, so a wrong type yields null.
                arguments.getParcelable("owner_parcel", OwnerParcel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("owner_parcel") as? OwnerParcel
            }
        )
        OwnerViewModelImpl(ownerViewModelFactory, parcel)
    }

    private val toolbarExpandedHeight by lazy { resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedHeight) }
    private val toolbarExpandedTopSpace by lazy { resources.getDimensionPixelSize(R.dimen.profileToolbarExpandedTopSpace) }

    /**
     * One listener instance is kept so that the same object added in onResume can be removed in
     * onPause.
     */
    private val scrollListener = ScrollListener(this)

    var profileAppbarPartialBinding by AutoCleanedValue<ViewProfileAppbarPartialBinding>(this)

    private var profileBottomBarPartialBinding by AutoCleanedValue<ViewProfileBottomBarPartialBinding>(this)

    override fun renderState(state: UiState) {
        // The cast throws ClassCastException for any other UiState, and each render hides the
        // bottom bar container, even though setupViews shows its buttons.
        state as OwnerState
        profileBottomBarPartialBinding.container.isGone = true
    }

    fun sendEvent(event: OwnerEvent) {
        viewModel.onEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that a result posted under this key while the fragment is not
        // resumed can still reach it; each result sends OfflineTryAgain.
        setFragmentResultListener("offline_try_again_request_key") { _, _ ->
            sendEvent(OwnerEvent.OfflineTryAgain)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing here pairs with the add in onResume, so resuming again does not register the
        // listener twice.
        profileAppbarPartialBinding.appbar.removeOnOffsetChangedListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        profileAppbarPartialBinding.appbar.addOnOffsetChangedListener(scrollListener)
        with(binding as FragmentOwnerBinding) {
            root.post {
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentOwnerBinding.inflate(inflater, container, false).also {
        // Both partial bindings bind to the same root just inflated, so their views are found
        // inside this fragment's layout.
        profileAppbarPartialBinding = ViewProfileAppbarPartialBinding.bind(it.root)
        profileBottomBarPartialBinding = ViewProfileBottomBarPartialBinding.bind(it.root)
    }

    override fun setupViews() {
        with(profileAppbarPartialBinding) {
            toolbar.apply {
                setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
                menu.apply {
                    findItem(R.id.report).apply {
                        this.isVisible = true
                    }
                }
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.report -> {
                            sendEvent(OwnerEvent.OnReportClick)
                        }

                        else -> {}
                    }
                    // Returning true marks every menu click as handled, including ids that match
                    // no branch.
                    true
                }
            }
        }
        with(profileBottomBarPartialBinding) {
            pokeButton.isVisible = true
            sendMessageButton.isVisible = true
        }
        with(binding as FragmentOwnerBinding) {
            imageWithNameView.setContent {
                BestMirrorTheme {
                    Column {
                        ImageWithName(
                        )
                    }
                }
            }
            scrollContent.setContent {
                BestMirrorTheme {
                    Column {
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below that state, so navigation is only attempted while the view is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when (event) {
                        is OwnerNavigation.OpenReport -> findNavController().navigate(R.id.report_fragment, bundleOf("report_args" to event.args))
                        OwnerNavigation.ShowOffline -> findNavController().navigate(R.id.action_global_offline_fragment)
                    }
                }
            }
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        // The connectivity state is forwarded unchanged, and the view model decides whether to
        // react.
        sendEvent(OwnerEvent.ConnectionChanged(connected = connected))
    }
}
