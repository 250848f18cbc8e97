package app.filters.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import bj.SelectorValue
import kotlin.jvm.internal.Lambda

class PickerRowContent(
    val onValueChange: State<(SelectorValue) -> Unit>,
    val selected: SelectorValue,
    val color: Color,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {

        val src = SelectorValue.values()

        // Lists every SelectorValue; only the one equal to selected is shown as focused.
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
