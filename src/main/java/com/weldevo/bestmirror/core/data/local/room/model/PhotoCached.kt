package com.weldevo.bestmirror.core.data.local.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import models.Photo

/**
 * One row of the photos table: a photo taken in the mirror, by its file path.
 */
@Entity(tableName = "photos")
data class PhotoCached(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val path: String
) {
    fun toPhoto() = Photo(id, path)
}
