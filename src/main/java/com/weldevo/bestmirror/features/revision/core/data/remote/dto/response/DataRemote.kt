package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonClass
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.InterestAndCategoryRemote

/**
 * The revision init data: interests and the two kinds of report reasons, each name keyed by
 * language code.
 */
@JsonClass(generateAdapter = true)
data class DataRemote(
    val interestsAndCategories: List<InterestAndCategoryRemote>,
    val reportedToCompareReasons: List<ReasonRemote>,
    val reportedUserReasons: List<ReasonRemote>,
)
