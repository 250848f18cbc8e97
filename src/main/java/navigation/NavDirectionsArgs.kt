package navigation

import android.os.Bundle
import androidx.annotation.IdRes

/**
 * A navigation action of a screen with the arguments it passes to the destination.
 */
data class NavDirectionsArgs(
    @IdRes val id: Int,
    val arguments: Bundle,
)
