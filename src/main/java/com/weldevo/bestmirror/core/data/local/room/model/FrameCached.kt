/*
 * Maps a Frame to a frames row and back. The unlock and update Calendars are stored as epoch
 * milliseconds. On read, each is rebuilt as a new Calendar in the default time zone, holding the
 * same instant.
 */
package com.weldevo.bestmirror.core.data.local.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import models.Frame

/**
 * One row of the frames table. Dates are kept as epoch milliseconds.
 */
@Entity(tableName = "frames")
data class FrameCached(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val path: String,
    val thumbnailPath: String,
    val isBought: Boolean,
    val unlockTimeInMillis: Long,
    val sortOrder: Int,
    val updatedTimeInMillis: Long
) {
    /**
     * Keeps the frame's id; because the key is autoGenerate, an id of 0 lets Room assign a new one
     * on insert.
     */
    constructor(frame: Frame) : this(
        frame.id,
        frame.path,
        frame.thumbnailPath,
        frame.isBought,
        frame.unlockDate.timeInMillis,
        frame.sortOrder,
        frame.updatedDate.timeInMillis
    )

    fun toFrame() = Frame(
        id,
        path,
        thumbnailPath,
        isBought,
        Calendar.getInstance().apply { timeInMillis = unlockTimeInMillis },
        sortOrder,
        Calendar.getInstance().apply { timeInMillis = updatedTimeInMillis }
    )
}
