package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.base.presentation.BindingFragment
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import com.weldevo.bestmirror.features.revision.tutorial.presentation.RevisionTutorialViewModel
import dagger.hilt.internal.GeneratedComponentManager
import model.RevisionTutorialEvent
import model.RevisionTutorialState

/**
 * A tutorial screen: a Hilt entry point (its view model comes from the graph) that shows the step
 * its view model sends; the Compose parts read it from [tutorialState]. After the last step the
 * screen goes back to where the tutorial was opened from.
 */
abstract class TutorialBaseFragment<VM : RevisionTutorialViewModel, S : RevisionTutorialState> :
    BindingFragment<ViewBinding, S>(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) {}

    abstract val viewModel: VM

    val binding: ViewBinding get() = heldBinding

    var tutorialState: RevisionTutorialState by mutableStateOf(RevisionTutorialState())

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initViews()

    abstract fun renderState(state: S)

    abstract fun onVisibilityChanged(visible: Boolean)

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() = initViews()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    fun next() = viewModel.sendEvent(RevisionTutorialEvent.Next)

    fun back() = viewModel.sendEvent(RevisionTutorialEvent.Back)

    fun exitTutorial() {
        findNavController().popBackStack()
    }

    /** Shows each step the view model sends; leaves once the tutorial is finished. */
    @Suppress("UNCHECKED_CAST")
    suspend fun observeTutorialState() {
        viewModel.state.collect { state ->
            tutorialState = state
            renderState(state as S)
            if (state.isFinished) exitTutorial()
        }
    }
}
