package revisionsplash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A screen that sets up the app's main navigation once its view exists. */
abstract class BaseFragment : Fragment() {

    abstract fun setupMainNavigation()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    open fun onViewCreated() {
        setupMainNavigation()
    }
}
