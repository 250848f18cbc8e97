/*
 * Holds one frame's asset and thumbnail paths, purchase flag, unlock and update dates, and sort
 * position.
 */
package models

import java.util.Calendar

data class Frame(
    val id: Int,
    val path: String,
    val thumbnailPath: String,
    val isBought: Boolean,
    val unlockDate: Calendar,
    val sortOrder: Int,
    val updatedDate: Calendar
)
