/*
 * Parses one video from JSON and maps it to a VideoItem through toVideo. Both thumbnail URLs come
 * from walking the sizes from largest down, and any exception while building the item yields a
 * blank one.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import model.VideoItem
import com.google.gson.annotations.SerializedName

@Keep
data class VideoRemote(
    @SerializedName("channelTitle") val channelTitle: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("id") val id: String,
    @SerializedName("tags") val tags: List<String>,
    @SerializedName("thumbnails") val thumbnailsRemote: ThumbnailsRemote,
    @SerializedName("title") val title: String,
    @SerializedName("pinned") val pinned: Boolean,
    @SerializedName("hit") val hit: Boolean,
    @SerializedName("updatedAt" ) val updatedAt:String
) {

    // Gson may leave missing thumbnail sizes null, so each size is checked before use.
    private fun getFirstUrl() : String {
        // Picks the largest listed size, e.g. high when only high and default are present; default
        // is read unchecked, so if it is missing too this throws.
        return when {
            thumbnailsRemote.maxres != null -> thumbnailsRemote.maxres.url
            thumbnailsRemote.standard != null -> thumbnailsRemote.standard.url
            thumbnailsRemote.high != null -> thumbnailsRemote.high.url
            thumbnailsRemote.medium != null -> thumbnailsRemote.medium.url
            else -> thumbnailsRemote.default.url
        }
    }

    /**
     * Skips maxres: with maxres and standard present, the first URL is maxres and this one
     * standard; with only medium, both are medium.
     */
    private fun getSecondUrl() : String {
        return when {
            thumbnailsRemote.standard != null -> thumbnailsRemote.standard.url
            thumbnailsRemote.high != null -> thumbnailsRemote.high.url
            thumbnailsRemote.medium != null -> thumbnailsRemote.medium.url
            else -> thumbnailsRemote.default.url
        }
    }

    // Returns an empty video when the thumbnail URLs cannot be read.
    fun toVideo() : VideoItem {
        return try {
            VideoItem(id, title, channelTitle, createdAt, getFirstUrl(), getSecondUrl(), pinned, hit, tags, false, false)
        } catch (e: Exception) {
            VideoItem("", "", "", "", "", "", false, false, emptyList(), false, false)
        }
    }
}
