/*
 * Maps a Sticker to a stickers row and back. Only the update Calendar is stored, as epoch
 * milliseconds, and it is rebuilt as a new Calendar on read. Unlike a frame, a sticker has no
 * unlock date.
 */
package com.weldevo.bestmirror.core.data.local.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import models.Sticker

/**
 * One row of the stickers table. The update date is kept as epoch milliseconds.
 */
@Entity(tableName = "stickers")
data class StickerCached(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val path: String,
    val thumbnailPath: String,
    val isBought: Boolean,
    val sortOrder: Int,
    val updatedTimeInMillis: Long
) {
    /**
     * Because the key is autoGenerate, an id of 0 lets Room assign a new one on insert.
     */
    constructor(sticker: Sticker) : this(
        sticker.id,
        sticker.path,
        sticker.thumbnailPath,
        sticker.isBought,
        sticker.sortOrder,
        sticker.updatedDate.timeInMillis
    )

    fun toSticker() = Sticker(
        id,
        path,
        thumbnailPath,
        isBought,
        sortOrder,
        Calendar.getInstance().apply { timeInMillis = updatedTimeInMillis }
    )
}
