package selection

import androidx.recyclerview.selection.ItemKeyProvider

/** Gives the selection tracker the Long key of each list position and the position of each key. */
abstract class KeyProvider : ItemKeyProvider<Long>(SCOPE_MAPPED) {

    abstract fun getItemId(position: Int): Long

    abstract fun findPosition(key: Any): Int

    override fun getKey(position: Int): Long = getItemId(position)

    override fun getPosition(key: Long): Int = findPosition(key)
}
