/*
 * Parses one tag group's id, title and integer order from JSON; toTagGroup copies all three,
 * unchanged, into a TagGroupModel.
 */
package com.weldevo.bestmirror.features.youtube.data.remote

import androidx.annotation.Keep
import domain.TagGroupModel
import com.google.gson.annotations.SerializedName

@Keep
data class TagsGroupRemote(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("order") val order: Int
){
    fun toTagGroup() = TagGroupModel(id, title, order)
}
