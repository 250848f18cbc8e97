/*
 * Builds an indexed lazy-list item that renders one video from tagList through VideoItem.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import il.YoutubeVideo
import pl.VideoOptions

/**
 * Only the ids of tags are passed on. index must lie within tagList, or the lookup throws.
 */
fun TagListItem(
    tagList: List<YoutubeVideo>,
    onTagClick: (String) -> Unit,
    content: (String, Int, Int) -> Unit,
    tags: List<YoutubeVideo>, options: VideoOptions
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val tag = tagList[index]
    VideoItem(
        youtubeVideo = tag,
        onTagClick = onTagClick,
        content = content,
        tags = tags.map { it.id },
        options = options,
    )
}
