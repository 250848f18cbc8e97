/*
 * Fragment that previews a two-photo comparison before the user continues. It reads the top and
 * bottom photo paths from its arguments and hands them, with an injected assisted factory, to a
 * provider factory that builds the view model. Each photo is drawn in its own Compose slot. render
 * shows the continue button only while both paths in the state are non-blank. Toolbar actions lead
 * either to an exit-confirmation dialog or to back navigation.
 */
package com.weldevo.bestmirror.features.revision.comparisonpreview.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import toolbarevents.ToolbarListener
import com.weldevo.bestmirror.databinding.FragmentComparisonPreviewBinding
import dagger.hilt.android.AndroidEntryPoint
import exitdialog.AddComparisonExitDialog
import javax.inject.Inject
import listeners.ContinueClickListener
import previewscreen.BaseFragment
import previewscreen.ExitDialogListener
import comparisonstate.ComparisonPreviewUiState

@AndroidEntryPoint
class ComparisonPreviewFragment :
    BaseFragment<ComparisonPreviewViewModel, ComparisonPreviewUiState, FragmentComparisonPreviewBinding>(),
    ToolbarListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var comparisonPreviewViewModelFactory: ComparisonPreviewViewModel.Factory

    /**
     * The view model is built lazily on first access. Both argument keys must be present, or
     * requireNotNull throws IllegalArgumentException. A missing arguments bundle makes
     * requireArguments throw IllegalStateException.
     */
    private val viewModel: ComparisonPreviewViewModel by viewModels {
        val topPhotoPath: String = requireNotNull(requireArguments().getString("top_photo_path"))
        val bottomPhotoPath: String = requireNotNull(requireArguments().getString("bottom_photo_path"))
        ComparisonPreviewViewModelProviderFactory(
            comparisonPreviewViewModelFactory,
            topPhotoPath,
            bottomPhotoPath
        )
    }

    override fun render(uiState: ComparisonPreviewUiState) {
        // Example: a top path of "a.jpg" with a bottom path of "" hides the button. Paths made
        // only of whitespace also count as blank.
        binding.continueButton.isVisible = !(uiState.photos.top.isBlank() || uiState.photos.bottom.isBlank())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentComparisonPreviewBinding.inflate(inflater, container, false)

    override fun provideViewModel() = viewModel

    override fun initViews() {
        binding.toolbar.setListener(this)

        binding.topComparison.setContent {
            TopComparisonContent(this)
        }

        binding.bottomComparison.setContent {
            BottomComparisonContent(this)
        }

        binding.continueButton.apply {
            // The button keeps its layout text unless the caller passed replacement text under
            // this key.
            arguments?.getString("action_button_text")?.let {
                text = it
            }
            setOnClickListener(ContinueClickListener(4, this@ComparisonPreviewFragment))
        }
    }

    override fun showExitDialog() {
        // The dialog is shown on the child fragment manager, so it belongs to this fragment rather
        // than to the activity.
        AddComparisonExitDialog().apply {
            listener = ExitDialogListener(this@ComparisonPreviewFragment)
        }.show(childFragmentManager, "addComparisonExitDialog")
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Both toolbar callbacks do nothing on this screen.
     */
    override fun onToggle(value: Boolean) {
    }

    override fun onDismissed() {
    }
}
