package eventstreamext

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The read-only side of an event flow. */
fun <T> MutableSharedFlow<T>.asEventFlow(): SharedFlow<T> = asSharedFlow()
