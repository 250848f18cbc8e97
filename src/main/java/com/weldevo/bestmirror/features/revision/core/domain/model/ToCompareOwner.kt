package com.weldevo.bestmirror.features.revision.core.domain.model

/**
 * The author of a comparison as shown in the feed.
 */
data class ToCompareOwner(
    val id: Long = -1L,
    val username: String = "",
    val age: Int = 0,
    val aboutMe: String? = null,
    val image: Image? = null,
    val interestAndCategories: List<InterestAndCategory> = emptyList(),
)
