package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Follows [resId] only if the screen shown has it, so a second tap after the first has left does nothing. */
fun NavController.navigateSafely(@IdRes resId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(resId) != null) navigate(resId, args)
}
