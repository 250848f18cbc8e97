/*
 * Holds an image record parsed from JSON and converts it into the domain Image.
 */
package com.weldevo.bestmirror.features.revision.core.data.remote.dto

import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageRemote(
    @Json(name = "id") val id: Long,
    @Json(name = "url") val url: String,
    @Json(name = "formats") val formats: ImageFormatsRemote?
) {
    /**
     * Each missing format falls back to url, so when formats is null all three Image fields get
     * the same URL.
     */
    fun toImage() = Image(
        url = url,
        thumbnailUrl = formats?.thumbnail?.url ?: url,
        mediumUrl = formats?.medium?.url ?: url
    )
}
