/*
 * Builds an offset that shifts content left by half the width currently held in widthState,
 * reading it on every call; y stays zero and density is ignored.
 */
package app.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    private val baseOffset: Float,
    private val extraOffset: Int,
    private val widthState: MutableState<Int>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Centers the measured width on the given x position.
        val calculatedOffset = baseOffset.toInt() + extraOffset - (widthState.value / 2)
        return IntOffset(calculatedOffset, 0)
    }
}
