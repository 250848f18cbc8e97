/*
 * Adapts a flow of cached interest-and-category lists into a flow of domain lists. Collecting it
 * collects the upstream with a mapping collector, which converts each upstream list element by
 * element and forwards it in the same coroutine.
 */
package app.user

import com.weldevo.bestmirror.features.revision.core.data.local.model.InterestAndCategoryCached
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] Wrapper for [InterestAndCategoryCached] Dto.
 */
class InterestAndCategoryFlow(
    internal val upstream: Flow<List<InterestAndCategoryCached>>
) : Flow<List<InterestAndCategory>> {

    override suspend fun collect(collector: FlowCollector<List<InterestAndCategory>>) {
        upstream.collect(
            InterestAndCategoryFlowCollector(
                downstream = collector
            )
        )
    }

    internal class InterestAndCategoryFlowCollector(
        private val downstream: FlowCollector<List<InterestAndCategory>>
    ) : FlowCollector<List<InterestAndCategoryCached>> {

        /**
         * An empty list is forwarded as an empty list, and each upstream emission yields exactly
         * one downstream emission.
         */
        override suspend fun emit(value: List<InterestAndCategoryCached>) {
            downstream.emit(
                value = value.map { it.toInterestAndCategory() }
            )
        }
    }
}
