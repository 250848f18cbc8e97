package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonClass
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.UserRemote

/**
 * The signed-in user's profile, under the user key.
 */
@JsonClass(generateAdapter = true)
data class UserProfileResponse(
    val user: UserRemote
)
