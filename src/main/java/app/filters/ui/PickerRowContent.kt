/*
 * Serves as the content lambda of a LazyRow: invoked on a LazyListScope, it emits one SelectorItem
 * per PickerColor value, tinted with color. Each click reads the callback from the State at click
 * time, so a newer callback takes effect without rebuilding this object.
 */
package app.filters.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import picker.PickerColor
import kotlin.jvm.internal.Lambda

class PickerRowContent(
    val onValueChange: State<(PickerColor) -> Unit>,
    val selected: PickerColor,
    val color: Color,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {

        val src = PickerColor.values()

        // Lists every PickerColor; only the one equal to selected is shown as focused.
        scope.items(src) { item ->

            val focused = (selected == item)

            SelectorItem(
                value = item,
                focused = focused,
                color = color,
                onClick = { onValueChange.value(item) },
            )

        }
    }
}
