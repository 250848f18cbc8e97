package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonClass

/**
 * New token pair returned by the token refresh call.
 */
@JsonClass(generateAdapter = true)
data class AuthRefreshResponse(
    val accessToken: String,
    val refreshToken: String,
)
