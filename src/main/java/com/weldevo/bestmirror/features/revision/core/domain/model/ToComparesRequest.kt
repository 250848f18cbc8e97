package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * A new comparison to upload: two local image paths, a description and category ids.
 */
data class ToComparesRequest(
    val firstImagePath: String,
    val secondImagePath: String,
    val description: String,
    val interestAndCategories: List<Long>,
)
