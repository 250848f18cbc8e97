/*
 * One row of the frame table. The id is given by the caller, not generated, and isBought is stored
 * in column is_bought.
 */
package com.weldevo.bestmirror.repository.room.model.frame

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "frame")
@Keep
data class FrameRoomModel(@PrimaryKey
                          val id: Int,
                          val path: String,
                          @ColumnInfo(name = "thumbnail_path")
                          val thumbnailPath: String,
                          @ColumnInfo(name = "is_bought")
                          val isBought: Boolean)
