/*
 * Composable label that shows degrees, formatted by d_2.O and followed by a degree sign.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import editorslider.DisplayText

class DegreeLabelContent(private val degrees: Float) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // With p2 = 2 the body is skipped if the composer allows it, but p2 = 3 has bit 0 set and
        // always recomposes.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            DisplayText(0, p1, "${androidx.compose.foundation.lazy.layout.d_2.O(degrees)}°")
        }
    }
}
