/*
 * Holds one named image format parsed from JSON, with its MIME type and URL, all three required
 * non-null strings.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageFormatRemote(
    @Json(name = "name") val name: String,
    @Json(name = "mime") val mime: String,
    @Json(name = "url") val url: String
)
