/*
 * Shows the offline screen as a fragment whose layout is checked and bound by hand, using its own
 * OfflineViewModel and the activity-wide MainViewModel. createBinding inflates the layout and
 * produces an OfflineFragmentBinding, and setUpViews later casts viewBinding back to that type, so
 * the two must stay in step. setUpViews fills the Compose gradient with OfflineScreenContent,
 * attaches the back and retry listeners, and starts OfflineCollectorJob tied to the view
 * lifecycle.
 */
package com.weldevo.bestmirror.features.revision.offline.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import base.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.app.main.presentation.MainViewModel
import databinding.OfflineFragmentBinding
import kotlinx.coroutines.launch
import listeners.OfflineBackClickListener
import listeners.OfflineRetryClickListener
import mvi.UiState
import offline.BaseFragment
import offline.OfflineCollectorJob
import offline.OfflineScreenContent

class OfflineFragment : BaseFragment() {

    /**
     * Scoped to this fragment, while mainViewModel is shared with the hosting activity and
     * outlives this screen.
     */
    val offlineViewModel by viewModels<OfflineViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    override fun render(state: UiState) {
    }

    // Binds the inflated layout and reports the first required view that is missing.
    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_offline, container, false)
        // id is moved forward before each lookup so that, on failure, it names the first missing
        // view; for example, if back_to_mirror exists but gradient_view does not, the exception
        // message names gradient_view.
        var id = R.id.back_to_mirror
        val backToMirror: Button? = ViewBindings.findChildViewById(view, R.id.back_to_mirror)
        if (backToMirror != null) {
            id = R.id.gradient_view
            val gradientView: ComposeView? = ViewBindings.findChildViewById(view, R.id.gradient_view)
            if (gradientView != null) {
                id = R.id.icon
                // icon, message and title are only checked for presence, and the binding keeps
                // just the root, the back button, the gradient and the retry button.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
                    id = R.id.message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.message) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                            id = R.id.try_again
                            val tryAgain: MaterialButton? = ViewBindings.findChildViewById(view, R.id.try_again)
                            if (tryAgain != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return OfflineFragmentBinding(
                                    view as ConstraintLayout,
                                    backToMirror,
                                    gradientView,
                                    tryAgain
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun createViewModel(): BaseViewModel = offlineViewModel

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun setUpViews() {
        val binding = viewBinding as OfflineFragmentBinding
        binding.gradientView.setContent(OfflineScreenContent.content)
        binding.backToMirror.setOnClickListener(OfflineBackClickListener(5, this))
        binding.tryAgain.setOnClickListener(OfflineRetryClickListener(6, this))
        // Launched in the view lifecycle scope, so collection is cancelled when the fragment's
        // view is destroyed, and each setUpViews call starts a new collector.
        viewLifecycleOwner.lifecycleScope.launch(block = OfflineCollectorJob(this, null))
    }
}
