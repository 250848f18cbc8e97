/*
 * Draws a horizontally scrolling row with one selectable chip per crop action, inside a
 * BoxWithConstraints so that tile width follows the measured width. Each chip takes its icon,
 * label and color from AdRegistry, and the chip equal to state is drawn as selected.
 */
package photoeditor.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.weldevo.bestmirror.R
import photoeditor2.CropAction
import app.filters.ui.SelectableChip
import registry.AdRegistry

class EditorBoxWithConstraints(val state: CropAction, val onSelect: (CropAction) -> Unit) :
    @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override operator fun invoke(p1: BoxWithConstraintsScope) {
        // Each action tile takes a fraction of the available width, the row scrolls horizontally
        val tileWidth = p1.maxWidth / 4.5f
        // With tiles at maxWidth / 4.5, a 360dp box gives 80dp tiles. Four and a half tiles fit,
        // so the cut-off fifth shows that the row scrolls. The row height comes from a dimension
        // resource.
        val m = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.photoEditorActionsHeight))
            .horizontalScroll(rememberScrollState())
        Row(m, verticalAlignment = Alignment.CenterVertically) {
            // Entries are walked in declaration order, so chip order follows CropAction. Each tap
            // goes through an EditorActionCallback bound to that entry, which calls onSelect with
            // it.
            CropAction.entries.forEach { editor ->
                SelectableChip(
                    Modifier.width(tileWidth), EditorActionCallback(editor, onSelect),
                    AdRegistry.getItem(editor).icon, AdRegistry.getItem(editor).label,
                    color = AdRegistry.getItem(editor).color, selected = editor == state
                )
            }
        }
    }
}
