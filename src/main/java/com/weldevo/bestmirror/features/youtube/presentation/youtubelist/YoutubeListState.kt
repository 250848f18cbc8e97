package com.weldevo.bestmirror.features.youtube.presentation.youtubelist

import base.VideoListType
import model.Tag
import model.VideoItem

/**
 * What the video list shows: the list of the chosen kind and the chosen tags it is filtered by.
 */
data class YoutubeListState(
    val isLoading: Boolean = true,
    val listType: VideoListType = VideoListType.ALL,
    val videoList: List<VideoItem> = emptyList(),
    val chooseTags: List<Tag> = emptyList(),
)
