/*
 * Composable body that draws IconToolbar.Content with the click callback and
 * EditorButtonContents.addMoreButtonContent, or skips its group when the composer allows.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import app.toolbar.IconToolbar
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarContent2(
    private val onClick: () -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Only the bits of changedBits under mask 14 survive, ORed with the fixed 805306368;
            // for example, changedBits 6 gives 805306374.
            IconToolbar.Content(
                onClick,
                EditorButtonContents.addMoreButtonContent,
                p1,
                (changedBits and 14) or 805306368
            )
        }
    }
}
