/*
 * Top-level parsed response: a package name plus lists of tag groups, tags and videos, each with
 * its own domain converter.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class YoutubeRemote(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("tagKeys") val tagsKey: List<TagsGroupRemote>,
    @SerializedName("tags") val tags: List<TagRemote>,
    @SerializedName("videos") val videoRemotes: List<VideoRemote>
)
