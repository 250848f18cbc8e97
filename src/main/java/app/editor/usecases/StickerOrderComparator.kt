package app.editor.usecases

import androidx.compose.animation.core.l_2
import models.Sticker

class StickerOrderComparator : Comparator<Sticker> {

    /**
     * Compares sortOrder only; sortedWith is stable, so equal values keep upstream order.
     */
    override fun compare(first: Sticker, second: Sticker): Int = l_2.j(first.sortOrder, second.sortOrder)
}
