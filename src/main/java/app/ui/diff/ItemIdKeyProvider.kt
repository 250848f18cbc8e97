/*
 * Maps selection keys to adapter positions, using each UiItem id from the differ's current list as
 * a Long key.
 */
package app.ui.diff

import app.base.BaseAdapter
import ui.UiItem
import androidx.recyclerview.selection.ItemKeyProvider

class ItemIdKeyProvider<T : BaseAdapter<*, *>>(val adapter: T) : ItemKeyProvider<Long>(SCOPE_MAPPED)
{
  override fun getKey(position: Int): Long
  {
    return (adapter.differ.currentList[position] as UiItem).id.toLong()
  }

  /**
   * Scans the current list in order and returns -1, RecyclerView.NO_POSITION, when no item has
   * that id.
   */
  override fun getPosition(key: Long): Int
  {
    val longKey = (key as Number).toLong()

    for ((position, model) in adapter.differ.currentList.withIndex())
    {
      if ((model as UiItem).id.toLong() == longKey)
      {
        return position
      }
    }

    return -1
  }
}
