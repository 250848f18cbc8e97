/*
 * Holds one sticker's asset and thumbnail paths, purchase flag, sort position and last update
 * date.
 */
package models

import java.util.Calendar

data class Sticker(
    val id: Int,
    val path: String,
    val thumbnailPath: String,
    val isBought: Boolean,
    val sortOrder: Int,
    val updatedDate: Calendar
)
