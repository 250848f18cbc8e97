package app.ui.diff

import app.base.BaseAdapter
import app.model.UiItem
import selection.KeyProvider

class ItemIdKeyProvider<T : BaseAdapter<*, *>>(val adapter: T) : KeyProvider()
{
  /**
   * Throws if the position is outside the current list.
   */
  override fun getItemId(position: Int): Long
  {
    return (adapter.differ.currentList[position] as UiItem).id.toLong()
  }

  /**
   * Linear scan that returns the first match, or -1 if no item has the key. The key must be a
   * Number.
   */
  override fun findPosition(key: Any): Int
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
