package common.core.ui.base

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** A full-screen screen: the system navigation bar is hidden each time it resumes. */
abstract class BaseFragment : Fragment() {

    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    /** Hides the navigation bar; a swipe from the edge shows it for a while. */
    open fun hideNavigation() {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
