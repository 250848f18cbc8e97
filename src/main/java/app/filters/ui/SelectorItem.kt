/*
 * A Compose item for one color in the picker row: a filled circle with an optional ring.
 */
package app.filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import picker.PickerColor

/**
 * One color circle of the picker row; the focused one gets a ring in the given color.
 */
@Composable
fun SelectorItem(
    value: PickerColor,
    focused: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    // Modifier order sets the look. The 2dp border is drawn on the full size, and the padding then
    // insets by 4dp. The fill and the click area cover only the inner circle, which leaves a gap
    // between ring and fill. An unfocused item keeps a transparent ring, so its size does not
    // change.
    Box(
        modifier = Modifier
            .size(ItemWidth.dp)
            .border(2.dp, if (focused) color else Color.Transparent, CircleShape)
            .padding(4.dp)
            .background(value.color, CircleShape)
            .clickable(onClick = onClick),
    )
}
