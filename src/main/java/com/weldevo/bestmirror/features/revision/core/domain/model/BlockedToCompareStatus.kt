package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * State of one of my comparisons that the server blocked; stored by name.
 */
enum class BlockedToCompareStatus {
    NEW,
}
