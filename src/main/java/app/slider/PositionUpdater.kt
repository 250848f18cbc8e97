/*
 * Writes each reported size's width into offsetState and drops the height, so readers of that
 * state see the latest width.
 */
package app.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class PositionUpdater(
    private val offsetState: MutableState<Int>,
) : (IntSize) -> Unit {
    override fun invoke(position: IntSize): Unit {
        offsetState.value = position.width
        return Unit
    }
}
