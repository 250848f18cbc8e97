package profilecomparison

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionBindingFragment

/**
 * A revision screen with a view binding [VB], kept from onCreateView to onDestroyView, and a view
 * model [VM] whose states [S] it renders and to which it sends events [E]. Once its view is set up it
 * is told whether it is its navigation graph's start destination.
 */
abstract class BaseFragment<VB : ViewBinding, S, E, VM : ViewModel> : RevisionBindingFragment<VB, S>() {

    val binding: VB get() = heldBinding

    abstract val viewModel: VM

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun render(state: S)

    abstract fun onVisibilityChanged(isStartDestination: Boolean)

    override fun newBinding(inflater: LayoutInflater, container: ViewGroup?) = inflateBinding(inflater, container)

    override fun onViewsReady() {
        setupViews()
        val navController = runCatching { findNavController() }.getOrNull()
        onVisibilityChanged(navController != null && navController.currentDestination?.id == navController.graph.startDestinationId)
    }
}
