/*
 * Parses one thumbnail's pixel height, width and image url from JSON; ThumbnailsRemote holds one
 * per size.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThumbnailsItemRemote(
    @SerializedName("height") val height: Int,
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int
)
