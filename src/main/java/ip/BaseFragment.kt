package ip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldevo.bestmirror.features.revision.common.presentation.RevisionHiltFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import lg.BaseViewModel
import mg.UiState

/**
 * A screen with a view binding, kept from onCreateView to onDestroyView, and a view model whose
 * states are rendered while the view is started.
 */
abstract class BaseFragment : RevisionHiltFragment() {

    private var _binding: ViewBinding? = null
    val binding: ViewBinding get() = checkNotNull(_binding) { "Binding is only valid between onCreateView and onDestroyView" }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupViews()

    abstract fun renderState(state: UiState)

    abstract fun renderLoading(isLoading: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().state.collect { renderState(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun clickNavigateBack() {
        findNavController().navigateUp()
    }
}
