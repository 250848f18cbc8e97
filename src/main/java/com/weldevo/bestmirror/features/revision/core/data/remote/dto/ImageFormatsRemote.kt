/*
 * Groups the optional thumbnail and medium image formats, either of which may be null after
 * parsing.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageFormatsRemote(
    @Json(name = "thumbnail") val thumbnail: ImageFormatRemote?,
    @Json(name = "medium") val medium: ImageFormatRemote?
)
