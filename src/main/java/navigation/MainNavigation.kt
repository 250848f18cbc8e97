package navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.weldevo.bestmirror.R

/**
 * The navigation of the activity the revision screens run in, set up by the revision splash and
 * dropped when that activity is destroyed.
 */
object MainNavigation {

    var navController: NavController? = null
        private set

    fun setup(navController: NavController, owner: LifecycleOwner) {
        this.navController = navController
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@MainNavigation.navController === navController) this@MainNavigation.navController = null
            }
        })
    }

    /** A signed-in user goes on from the screen [from], while it is shown, to the feed, which takes its place. */
    fun navigateToRevision(from: Int): Boolean {
        val navController = navController ?: return false
        if (navController.currentDestination?.id != from) return false
        navController.navigate(R.id.revision_fragment, null, NavOptions.Builder().setPopUpTo(from, true).build())
        return true
    }
}
