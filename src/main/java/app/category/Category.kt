package app.category

import base.VideoListType

/**
 * The kinds of videos the category chips filter by, each with the list it shows, in the order the
 * list use case serves them; Default is no category, the whole list.
 */
enum class Category(val listType: VideoListType) {
    Default(VideoListType.ALL),
    Wrong(VideoListType.LIKE),
    Control(VideoListType.HOT),
    Success(VideoListType.NEW),
    GoodStart(VideoListType.ND),
}

fun Category.asString(): String = name
