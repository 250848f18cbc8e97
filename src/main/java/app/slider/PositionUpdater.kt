package app.slider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PositionUpdater(
    private val offsetState: MutableState<Int>,
) : Function1<IntSize, Unit>, Lambda<Unit>(1) {
    /**
     * Keeps only the width of the reported size, dropping the height.
     */
    override fun invoke(position: IntSize): Unit {
        // Each call overwrites the last stored width.
        offsetState.value = position.width.also {
            @Suppress("UNUSED_VARIABLE")
            val unused = thumbSize
        }
        return Unit
    }
}
