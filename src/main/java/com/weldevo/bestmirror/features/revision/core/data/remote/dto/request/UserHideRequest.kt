package com.weldevo.bestmirror.features.revision.core.data.remote.dto.request

import com.squareup.moshi.JsonClass

/**
 * Asks the server to hide the given user from my feed.
 */
@JsonClass(generateAdapter = true)
data class UserHideRequest(
    val userId: Long,
)
