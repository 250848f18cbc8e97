/*
 * Composable content that shows a ValueSelector for the captured color, reports picks through
 * onColorSelected, and builds its modifier from the theme's LocalSpacing horizontal padding.
 */
package photoeditor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import apptheme.LocalSpacing
import coloroptions.ColorOption
import app.filters.ui.ValueSelector

class ColorPickerContent(
    private val colorValue: ColorOption,
    private val onColorSelected: (ColorOption) -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The flags keep bits 1-3 and 4-6 of changedBits, which carry the change info of the
            // two captured arguments: 127 becomes 14 or 112, which is 126.
            ValueSelector(
                colorValue,
                onColorSelected,
                androidx.compose.foundation.layout.o0_2.d(
                    Modifier,
                    p1.consume(LocalSpacing).horizontalPadding,
                    0.0f,
                    2
                ),
                0.0f,
                p1,
                changedBits and 14 or (changedBits and 112),
                8
            )
        }
    }
}
