// Stand-in for the developer's own support library (lib.core, not served): ShareUtils, which is
// given the application context once so later shares can start their chooser from it.
package lib.core.ui.share

import android.content.Context

object ShareUtils {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
