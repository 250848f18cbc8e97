package profilecomparison

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment

/**
 * A revision screen with a view binding [VB], kept from onCreateView to onDestroyView, and a view
 * model [VM] whose states [S] it renders and to which it sends events [E]. Once its view is set up it
 * is told whether it is its navigation graph's start destination.
 */
abstract class BaseFragment<VB : ViewBinding, S, E, VM : ViewModel> : RevisionHiltFragment() {

    private var _binding: VB? = null
    val binding: VB get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract val viewModel: VM

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setupViews()

    abstract fun render(state: S)

    abstract fun onVisibilityChanged(isStartDestination: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        val navController = runCatching { findNavController() }.getOrNull()
        onVisibilityChanged(navController != null && navController.currentDestination?.id == navController.graph.startDestinationId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
