/*
 * Bundles a normal, a selected and an optional inactive icon with a label, all as Android resource
 * IDs.
 */
package app.photoedit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionResource(
    @DrawableRes val iconNormal: Int,
    @DrawableRes val iconSelected: Int,
    @StringRes val label: Int,
    @DrawableRes val iconInactive: Int = 0, // 0 means no icon
)
