/*
 * Wraps a flow of lists and, for each list it emits, passes on whether that list has any elements.
 * Each collection collects the upstream again, and repeated equal results are passed on each time.
 */
package app.revision.usecase2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAnyNewBlockedToCompareUseCase(
    private val upstream: Flow<List<*>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            CustomFlowCollector(collector)
        )
    }

    private class CustomFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<*>>{
        override suspend fun emit(value: List<*>) {
            val lastEmit = value.isNotEmpty()
            collector.emit(lastEmit)
        }

    }





}
