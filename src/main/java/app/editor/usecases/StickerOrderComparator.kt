/*
 * Orders stickers by ascending sortOrder, so lower values come first.
 */
package app.editor.usecases

import models.Sticker

class StickerOrderComparator : Comparator<Sticker> {

    override fun compare(first: Sticker, second: Sticker): Int = first.sortOrder.compareTo(second.sortOrder)
}
