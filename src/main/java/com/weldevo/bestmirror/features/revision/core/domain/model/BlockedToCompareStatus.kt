package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * State of one of my comparisons that the server blocked; stored by name. NEW until the user
 * confirms the blocked-comparison warning.
 */
enum class BlockedToCompareStatus {
    NEW,
    CONFIRMED,
}
