package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonClass

/**
 * A report reason; name is keyed by language code.
 */
@JsonClass(generateAdapter = true)
data class ReasonRemote(
    val id: Long,
    val name: Map<String, String>,
)
