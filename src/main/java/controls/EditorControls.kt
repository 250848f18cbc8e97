/*
 * Composables for the photo editor's bottom panels: rows of chips for adjust, crop, ratio, colour,
 * filter and more actions, and a bar with cancel and apply. Each row is stateless: the caller
 * passes the selected value and gets each tap back through a callback, so the selection lives
 * outside. Chips take their icons and labels from ActionResourceMap, except the crop entries given
 * a text label here. Filter previews are drawn by GPUImage views hosted in AndroidView.
 */
package controls

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.filters.ui.GpuImageFilterSetter
import app.filters.ui.GpuImageViewFactory
import app.photoedit.ActionResourceMap
import app.photoedit.ToolFactory
import palette.EditorColor
import photoeditor2.AdjustAction
import photoeditor2.CropAction
import photoeditor2.EditorAction
import photoeditor2.EditorStatus
import photoeditor2.FilterPreset
import state.CropRatio
import state.FilterType
import state.MoreAction
import state.ToolState
import theme.AppFontFamily
import theme.LocalTextSizes

/**
 * The crop row; an action without a label here takes its icons and label from ActionResourceMap.
 */
private val cropActions = listOf<Pair<CropAction, String?>>(
    CropAction.Free to "Free",
    CropAction.Scale to "Scale",
    CropAction.Rotate to null,
    CropAction.Move to "Move",
    CropAction.AspectRatio to "Ratio",
    CropAction.Flip to "Flip",
)

/**
 * A text chip of an actions row; the selected one is bold and white.
 */
@Composable
private fun ActionChip(label: String, selected: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is the touch target; a disabled chip
    // takes no taps.
    ActionLabel(
        label, selected, enabled,
        Modifier.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp, vertical = 16.dp),
    )
}

/**
 * Colour checks selected first, so a selected chip is white even when disabled; otherwise enabled
 * is light grey and disabled dark grey.
 */
@Composable
private fun ActionLabel(label: String, selected: Boolean, enabled: Boolean, modifier: Modifier) {
    Text(
        text = label,
        modifier = modifier,
        color = when {
            selected -> Color.White
            enabled -> Color.LightGray
            else -> Color.DarkGray
        },
        fontSize = LocalTextSizes.current.medium,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        fontFamily = AppFontFamily,
    )
}

/**
 * A chip with the icons and label that ActionResourceMap gives the action; a disabled action shows
 * its inactive icon where it has one.
 */
@Composable
private fun ActionChip(action: EditorAction, selected: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    // getValue throws when the action has no entry, so every action passed here needs one in the
    // map.
    val resource = ActionResourceMap.actionResources.getValue(action)
    val icon = when {
        selected -> resource.iconSelected
        // An inactive icon of 0 means none, since 0 is never a valid resource id, and the normal
        // icon is used instead. Example: selected false, enabled false, iconInactive 0 falls
        // through to iconNormal.
        !enabled && resource.iconInactive != 0 -> resource.iconInactive
        else -> resource.iconNormal
    }
    Column(
        modifier = Modifier.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        // The label has no padding of its own; the column's padding spans icon and label.
        ActionLabel(stringResource(resource.label), selected, enabled, Modifier)
    }
}

/**
 * Only shows a white refresh icon; what a tap does is up to the caller.
 */
@Composable
fun ActionButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Refresh, contentDescription = null, tint = Color.White)
    }
}

/**
 * Cancel at the start, apply at the end, and the panel's own controls between them.
 */
@Composable
fun ActionControlPanel(
    onCancel: () -> Unit,
    onApply: () -> Unit,
    content: @Composable RowScope.() -> Unit = {},
) {
    // Cancel and apply are white close and check icons, with the panel's controls centred between
    // them.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onCancel) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
        // Weighted, so the middle row takes all the width between the two buttons and they stay at
        // the edges.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
        IconButton(onClick = onApply) {
            Icon(Icons.Filled.Check, contentDescription = null, tint = Color.White)
        }
    }
}

@Composable
fun AdjustActionsRow(selectedAction: AdjustAction, onActionSelected: (AdjustAction) -> Unit) {
    LazyRow {
        // Each AdjustAction key of the map becomes a chip, in the map's key order.
        items(ActionResourceMap.actionResources.keys.filterIsInstance<AdjustAction>()) { action ->
            ActionChip(action, action == selectedAction) { onActionSelected(action) }
        }
    }
}

@Composable
fun CropActionsRow(selectedAction: CropAction, onActionSelected: (CropAction) -> Unit) {
    LazyRow {
        // A null label makes a resource chip; the others show the given text.
        items(cropActions) { (action, label) ->
            if (label == null) {
                ActionChip(action, action == selectedAction) { onActionSelected(action) }
            } else {
                ActionChip(label, action == selectedAction) { onActionSelected(action) }
            }
        }
    }
}

/**
 * Each ratio is a text chip with its label; the chosen one is bold.
 */
@Composable
fun CropRatioRow(selectedRatio: CropRatio, onRatioSelected: (CropRatio) -> Unit) {
    LazyRow {
        // Ratios in their declared order.
        items(CropRatio.values().toList()) { ratio ->
            ActionChip(ratio.label, ratio == selectedRatio) { onRatioSelected(ratio) }
        }
    }
}

@Composable
fun ColorPaletteRow(selectedColor: EditorColor, onColorSelected: (EditorColor) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The border is drawn at the outer edge, the padding leaves a 3 dp gap and the fill sits
        // inside; the unselected border is transparent, so selected and unselected swatches keep
        // the same size.
        items(EditorColor.values().toList()) { color ->
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .border(2.dp, if (color == selectedColor) Color.White else Color.Transparent, CircleShape)
                    .padding(3.dp)
                    .background(Color(color.argb), CircleShape)
                    .clickable { onColorSelected(color) },
            )
        }
    }
}

/**
 * The unfiltered photo first, then one preview per preset, each drawn by GPUImage with the
 * preset's filter.
 */
@Composable
fun FilterActionsRow(selectedFilter: FilterType, photoUri: Uri, onFilterSelected: (FilterType) -> Unit) {
    // Built once, with None first so the unfiltered photo leads the row; each preset follows in
    // declared order.
    val filters = remember { listOf<FilterType>(FilterType.None) + FilterPreset.values().map { FilterType.Preset(it) } }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        items(filters) { filter ->
            Column(
                modifier = Modifier
                    .border(2.dp, if (filter == selectedFilter) Color.White else Color.Transparent)
                    .clickable { onFilterSelected(filter) }
                    .padding(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The tool is made once per filter; None uses the Plain preset.
                val tool = remember(filter) {
                    ToolFactory.createTool((filter as? FilterType.Preset)?.preset ?: FilterPreset.Plain)
                }
                // The factory builds the preview view for photoUri, and the update sets the tool
                // on it at each recomposition.
                AndroidView(
                    factory = GpuImageViewFactory(photoUri),
                    modifier = Modifier.size(64.dp),
                    update = GpuImageFilterSetter(tool),
                )
                // The preset's enum name is the label; the unfiltered entry reads None.
                Text(
                    text = (filter as? FilterType.Preset)?.preset?.name ?: "None",
                    color = Color.White,
                    fontSize = LocalTextSizes.current.labelSize,
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}

/**
 * Brush and eraser are tools of this row; emoji, frame, sticker and text open their dialogs. The
 * eraser is off while there is nothing to erase.
 */
@Composable
fun MoreActionsRow(
    selectedAction: MoreAction,
    toolState: ToolState,
    onActionSelected: (MoreAction) -> Unit,
    onAddEmoji: () -> Unit,
    onAddFrame: () -> Unit,
    onAddSticker: () -> Unit,
    onAddText: () -> Unit,
) {
    // Chips are spread evenly across the width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ActionChip(EditorStatus.Brush, selectedAction == MoreAction.Brush) { onActionSelected(MoreAction.Brush) }
        // The eraser is off until toolState.hasDrawing is true; while off, it ignores taps and
        // shows its inactive icon if it has one.
        ActionChip(EditorStatus.Erase, selectedAction == MoreAction.Eraser, enabled = toolState.hasDrawing) {
            onActionSelected(MoreAction.Eraser)
        }
        // These four are never shown selected; a tap only calls the matching dialog callback.
        ActionChip(EditorStatus.Frames, false, onClick = onAddFrame)
        ActionChip(EditorStatus.Emoji, false, onClick = onAddEmoji)
        ActionChip(EditorStatus.Stickers, false, onClick = onAddSticker)
        ActionChip(EditorStatus.Text, false, onClick = onAddText)
    }
}
