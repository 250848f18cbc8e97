/*
 * Parses one tag's id, title and tagKeyId from JSON; toTag copies them into a TagItem with false
 * as the fourth argument.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import domain.TagItem
import com.google.gson.annotations.SerializedName

@Keep
data class TagRemote(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("tagKeyId") val tagKeyId: String
) {
    fun toTag() = TagItem(id, title, tagKeyId, false)
}
