/*
 * Shows the screen for a user who is blocked or suspended. The view model is built from a
 * UserStatusType read from the fragment's arguments. render picks the title from that type.
 * setupViews shows a message with a privacy policy link, hosts Compose content bound to the same
 * view model, and wires an exit button to the activity-scoped MainViewModel.
 */
package com.weldevo.bestmirror.features.revision.suspendorblocked.presentation

import android.os.Build
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.base.BaseFragment
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.SuspendOrBlockedState
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSuspendOrBlockedBinding
import com.weldevo.bestmirror.base.extensions.toSpanned
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SuspendOrBlockedFragment: BaseFragment<FragmentSuspendOrBlockedBinding, SuspendOrBlockedState>() {

    @Inject
    lateinit var suspendOrBlockedViewModelFactory: SuspendOrBlockedViewModel.Factory

    /**
     * This lambda runs on first access to viewModel, so the arguments must exist by then;
     * requireArguments throws if there are none, and requireNotNull throws
     * IllegalArgumentException if the key is missing or holds another type.
     */
    override val viewModel: SuspendOrBlockedViewModel by viewModels {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33 on
        val userStatusType = requireNotNull(
            if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(
                "suspend_or_blocked_type", UserStatusType::class.java,
            ) else bundle.getParcelable<Parcelable>("suspend_or_blocked_type") as? UserStatusType
        )
        SuspendOrBlockedViewModelFactory(
            suspendOrBlockedViewModelFactory,
            userStatusType,
        )
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    override fun onFlagChanged(isEnabled: Boolean) = Unit

    override fun render(state: SuspendOrBlockedState) {
        // Blocked is matched by equality, but Suspend is matched with is, so Suspend values are
        // separate instances; any other type leaves the title unchanged.
        if(state.userStatusType == UserStatusType.Blocked)
            binding.title.setText(R.string.blocked_user_title)
        else if(state.userStatusType is UserStatusType.Suspend)
            binding.title.setText(R.string.suspend_user_title)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSuspendOrBlockedBinding =
        FragmentSuspendOrBlockedBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.gradientView.setContent { GradientView() }
        val privacyUrl = getString(R.string.revision_privacy_policy_url)
        // The privacy URL is inserted into the message string before it is turned into spanned
        // text.
        val texts = getString(R.string.suspend_or_bloked_message, privacyUrl)
        val spannedMessage = texts.toSpanned()
        binding.message.apply {
            text = spannedMessage
            // Without this movement method, links in the spanned text would show but not respond
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.suspendOrBlockedDateView.setContent {
            SuspendOrBlockedContent(viewModel = viewModel)
        }
        binding.exitButton.setOnClickListener {
            // The activity-scoped view model is shared with the host activity, so this call
            // reaches it rather than a fragment-only instance.
            mainViewModel.finishApp()
        }
        // The scope is tied to the view's lifecycle, so collection ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeState() }
    }
}
