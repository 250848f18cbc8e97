/*
 * Adapts a flow of cached blocked-comparison lists into a flow of domain lists. Collecting it
 * collects the upstream with a mapping collector, so each upstream list is converted element by
 * element and passed on in the same coroutine.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.data.local.model.BlockedToCompareCached
import com.weldevo.bestmirror.features.revision.core.domain.model.BlockedToCompare
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] Wrapper for [BlockedToCompareCached] Dto.
 */
class BlockedToCompareFlow(
    internal val upstream: Flow<List<BlockedToCompareCached>>
) : Flow<List<BlockedToCompare>> {

    override suspend fun collect(collector: FlowCollector<List<BlockedToCompare>>) {
        upstream.collect(
            BlockedToCompareFlowCollector(
                downstream = collector
            )
        )
    }

    internal class BlockedToCompareFlowCollector(
        private val downstream: FlowCollector<List<BlockedToCompare>>
    ) : FlowCollector<List<BlockedToCompareCached>> {

        /**
         * An empty upstream list is forwarded as an empty list, and each upstream emission
         * produces exactly one downstream emission.
         */
        override suspend fun emit(value: List<BlockedToCompareCached>) {
            downstream.emit(
                value = value.map { it.toBlockedToCompare() }
            )
        }
    }
}
