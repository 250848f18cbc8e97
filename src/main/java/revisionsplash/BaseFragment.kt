package revisionsplash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.weldevo.bestmirror.features.revision.core.presentation.HiltFragmentSupport
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A screen that sets up the app's main navigation once its view exists. Its view model comes from
 * the Hilt graph of the host activity (it has nothing injected itself).
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {

    private val hilt = HiltFragmentSupport(this) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.viewModelFactory(super.defaultViewModelProviderFactory)

    abstract fun setupMainNavigation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    open fun onViewCreated() {
        setupMainNavigation()
    }
}
