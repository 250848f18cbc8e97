/*
 * Lays out one selectable chip per entry of AdjustAction.all in a horizontally scrolling row sized
 * to the box width. The chip equal to tool is marked selected, and a tap reports its entry through
 * onToolSelected. Icon, label and badge come from chipInfo. Before drawing, whether boxScope
 * changed is folded into the changed bits, and the whole row is skipped when the result and the
 * composer allow it.
 */
package photoeditor.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.weldevo.bestmirror.R
import photoeditor.components.selectableChipViewRow
import photoeditor.mapping.chipInfo
import photoeditor2.AdjustAction

internal class ToolItemsBoxContent(
    private val tool: AdjustAction,
    private val onToolSelected: (AdjustAction) -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the 0xe bits are zero the state of boxScope is unknown, so the composer is asked: 4
        // means changed, 2 means unchanged.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(boxScope)) 4 else 2
        }
        // Example: with changed 16 and boxScope unchanged, dirty becomes 18, 18 and 0x5b is 18,
        // and the row is skipped if composer.skipping. With changed 0, dirty is 2 and the row is
        // drawn.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Four and a half chips fit into the visible width, the rest scrolls
            val chipWidth = boxScope.a() / 4.5f
            // The height comes from the photoEditorActionsHeight dimension, and
            // rememberScrollState keeps the scroll offset across recompositions.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.photoEditorActionsHeight))
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.a,
                verticalAlignment = Alignment.Companion.g
            ) {
                // Each lambda captures its own toolItem, so a tap reports that entry. Selection is
                // decided by toolItem == tool.
                AdjustAction.all.forEach { toolItem ->
                    selectableChipViewRow(
                        Modifier.width(chipWidth),
                        { onToolSelected(toolItem) },
                        toolItem.chipInfo().icon,
                        toolItem.chipInfo().label,
                        0,
                        toolItem.chipInfo().badge,
                        toolItem == tool,
                        false,
                        composer,
                        0,
                        144
                    )
                }
            }
        }
    }
}
