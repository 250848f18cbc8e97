package navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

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
}
