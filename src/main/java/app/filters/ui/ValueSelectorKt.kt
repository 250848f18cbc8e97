/*
 * Renders a horizontal scrolling row of every PickerColor choice, spaced so that about
 * visibleItems items fit the measured width. BoxWithConstraints supplies the width, the spacing is
 * derived from it, and a remembered PickerRowContent supplies the row items to LazyRow.
 */
package app.filters.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import picker.PickerColor
import theme.LocalDimensions
import kotlin.math.floor

val ItemWidth = 42f

val ItemSpacing = 2f

val ContentPadding = 18f

val ScaleFactor = 1f

@Composable()
fun ValueSelector(
    value: PickerColor,
    onValueChange: Function1<PickerColor, Unit>,
    modifier: Modifier = Modifier,
    visibleItems: Float = 4.5f,
) {
    // Wrapping the callback keeps the same State object across recompositions while its value
    // follows the latest lambda, so the remember key below does not change when only the callback
    // does.
    val onValueChange = rememberUpdatedState(onValueChange)
    val color = MaterialTheme.colors.primary

    BoxWithConstraints(modifier) {

        val maxWidth = this.maxWidth

        // Spreads the width left over by the visible items between the whole ones
        val space = ((maxWidth.value - (ItemWidth * visibleItems)) / floor(visibleItems))

        // With a 360 dp width and 4.5 visible items, the gap is (360 - 42 * 4.5) / 4 = 42.75 dp
        // between items.
        val arrangement = Arrangement.spacedBy(
            space.dp
        )

        val paddingValues = PaddingValues(horizontal = LocalDimensions.current.horizontalPadding)
        val content = remember(onValueChange, value, color) {
            PickerRowContent(onValueChange, value, color)
        }
        LazyRow(
            horizontalArrangement = arrangement,
            contentPadding = paddingValues,
            content = content
        )

    }

}
