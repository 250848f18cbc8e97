/*
 * Groups one video's thumbnails under the default, medium, high, standard and maxres JSON keys;
 * VideoRemote reads them from maxres down, with default as the last fallback.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThumbnailsRemote(
    @SerializedName("default") val default: ThumbnailsItemRemote,
    @SerializedName("high") val high: ThumbnailsItemRemote,
    @SerializedName("maxres") val maxres: ThumbnailsItemRemote,
    @SerializedName("medium") val medium: ThumbnailsItemRemote,
    @SerializedName("standard") val standard: ThumbnailsItemRemote
)
