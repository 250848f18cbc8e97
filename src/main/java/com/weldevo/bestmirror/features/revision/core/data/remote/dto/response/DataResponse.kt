package com.weldevo.bestmirror.features.revision.core.data.remote.dto.response

import com.squareup.moshi.JsonClass

/**
 * Envelope of the revision init data; read and written by DataResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class DataResponse(
    val data: DataRemote
)
