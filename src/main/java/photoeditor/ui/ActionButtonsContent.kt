/*
 * Composable body that draws ToolBar.Content for the captured tool and change callback, or skips
 * its whole group when the composer reports it may skip.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import app.filters.ui.ToolBar
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import photoeditor2.PhotoEditorItem

class ActionButtonsContent(
    private val tool: PhotoEditorItem,
    private val onToolChange: (PhotoEditorItem) -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11).equals(2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Only the bits of changedBits under masks 112 and 14 are passed on and all others are
            // dropped; for example, 127 gives 112 or 14, which is 126.
            ToolBar.Content(
                tool,
                onToolChange,
                p1,
                (changedBits and 112) or (changedBits and 14)
            )
        }
    }
}
