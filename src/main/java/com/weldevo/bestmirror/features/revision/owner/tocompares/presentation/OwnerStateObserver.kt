package com.weldevo.bestmirror.features.revision.owner.tocompares.presentation

import com.weldevo.bestmirror.features.revision.owner.presentation.OwnerViewModel
import owner.OwnerState
import tocompares.ToComparesAdapter

/** Shows the owner's comparisons, from the owner screens' view model, in the pager while the view exists. */
suspend fun OwnerToComparesFragment.observeOwnerState(ownerViewModel: OwnerViewModel) {
    ownerViewModel.state.collect { state ->
        (requireBinding().toComparePager.adapter as ToComparesAdapter).submit((state as OwnerState).comparisons)
    }
}
