package eventchannel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import uicontract.UiEvent

/** One-off screen events: none replayed to a new collector, the oldest dropped when nobody collects. */
fun MutableEventFlow(): MutableSharedFlow<UiEvent> =
    MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
