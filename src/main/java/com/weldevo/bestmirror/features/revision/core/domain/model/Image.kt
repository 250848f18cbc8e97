package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * A revision image in its three sizes.
 */
data class Image(
    val url: String,
    val thumbnailUrl: String,
    val mediumUrl: String,
)
