/*
 * Copies an EditorFrame's id, paths and availability into a UI item when it is built. Equality and
 * hashing cover exactly those four fields, so two items made from equal frame data compare equal.
 */
package app.editor.frame

import com.weldevo.bestmirror.features.photoeditor.dialog.frame.domain.model.EditorFrame
import ui.UiItem

class EditorFrameDisplayable(
    frame: EditorFrame,
) : UiItem {
    override val id: Int = frame.id
    val path: String = frame.path
    val thumbnailPath: String = frame.thumbnailPath
    val isAvailable: Boolean = frame.isAvailable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditorFrameDisplayable) return false
        if (id != other.id) return false
        if (path != other.path) return false
        if (thumbnailPath != other.thumbnailPath) return false
        return isAvailable == other.isAvailable
    }

    /**
     * Uses the usual multiply-by-31 chain over the same fields equals compares, so equal items
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + thumbnailPath.hashCode()
        result = 31 * result + if (isAvailable) 1 else 0
        return result
    }

    override fun toString(): String =
        "EditorFrameDisplayable(id=$id, path=$path, thumbnailPath=$thumbnailPath, isAvailable=$isAvailable)"
}
