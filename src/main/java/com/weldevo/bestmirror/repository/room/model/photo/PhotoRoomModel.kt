/*
 * One row of the photo table. Leaving id at 0 lets Room assign a new key on insert.
 */
package com.weldevo.bestmirror.repository.room.model.photo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "photo")
@Keep
data class PhotoRoomModel(@PrimaryKey(autoGenerate = true)
                          val id: Int = 0,
                          @ColumnInfo(name = "photo_path")
                          val path: String)
