/*
 * Wraps a Frame as a UI list item, reading each of its fields once at construction. Equality and
 * hashing cover the id and all six other values taken from the frame, so two items built from
 * matching frames compare equal.
 */
package app.mirror.state

import models.Frame
import ui.UiItem

class FrameDisplayable(frame: Frame) : UiItem {

    val path = frame.path

    val thumbnailPath = frame.thumbnailPath

    /**
     * current user unlocked the frame
     */
    val isBought = frame.isBought

    /**
     * frame is unlocking at [unlockDate]
     */
    val unlockDate = frame.unlockDate

    val sortOrder = frame.sortOrder

    val updatedDate = frame.updatedDate


    override val id: Int = frame.id

    /** The frame's id under the name the frame strip uses for its keys. */
    val frameId: Int get() = id

    /**
     * Two items are equal only when the id and every frame field match, so the same id with a
     * newer updatedDate counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameDisplayable) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (thumbnailPath != other.thumbnailPath) return false
        if (isBought != other.isBought) return false
        if (unlockDate != other.unlockDate) return false
        if (sortOrder != other.sortOrder) return false
        if (updatedDate != other.updatedDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the id and folds in each field by multiplying by 31; the boolean adds 1 or
        // 0. Equal items get equal hashes, as hash-based collections require.
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        result = 31 * result + (if (isBought) 1 else 0)
        result = 31 * result + unlockDate.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + updatedDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrameDisplayable(id=$id, path=$path, thumbnailPath=$thumbnailPath, isBought=$isBought, unlockDate=$unlockDate, sortOrder=$sortOrder, updatedDate=$updatedDate)"
    }


}
