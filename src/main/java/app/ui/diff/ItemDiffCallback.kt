/*
 * Matches items by UiItem id and compares contents with equals; an item that is not a UiItem
 * throws ClassCastException.
 */
package app.ui.diff

import app.base.BaseDiffCallback
import ui.UiItem

class ItemDiffCallback<T : UiItem> : BaseDiffCallback()
{
  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean
  {
    return (oldItem as UiItem) == (newItem as UiItem)
  }

  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean
  {
    return (oldItem as UiItem).id == (newItem as UiItem).id
  }
}
