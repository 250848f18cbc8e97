package owner

/** The owner screens' state, as the owner's comparisons screen names it. */
typealias OwnerState = com.weldevo.bestmirror.features.revision.owner.presentation.OwnerState
