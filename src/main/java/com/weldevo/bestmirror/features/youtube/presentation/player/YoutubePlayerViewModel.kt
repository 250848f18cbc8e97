/*
 * Keeps the player's current video and its list in two state flows fed by the use cases'
 * observables. Construction asks the use cases to load from the navigation arguments. Every later
 * result, including those requested by chooseVideo, arrives through the same observables.
 */
package com.weldevo.bestmirror.features.youtube.presentation.player

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.VideoItem
import youtube.usecase.ClickLikeVideoUseCase
import youtube.usecase.GetVideoListByListIdUseCase
import youtube.usecase.GetVideoUseCase

/**
 * The player: the video opened (argument [KEY_VIDEO_ID]) and the list it was opened from
 * (argument [KEY_VIDEO_ID_LIST]), so the next video can be chosen.
 */
class YoutubePlayerViewModel(
    private val getVideoUseCase: GetVideoUseCase,
    private val getVideoListByListIdUseCase: GetVideoListByListIdUseCase,
    private val clickLikeVideoUseCase: ClickLikeVideoUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _video = MutableStateFlow<VideoItem?>(null)
    val video: StateFlow<VideoItem?> = _video

    private val _videoList = MutableStateFlow<List<VideoItem>>(emptyList())
    val videoList: StateFlow<List<VideoItem>> = _videoList

    init {
        // Without a video id argument, no load is requested here.
        savedStateHandle.get<String>(KEY_VIDEO_ID)?.let { getVideoUseCase(it) }
        // A missing list argument becomes a request for an empty list.
        getVideoListByListIdUseCase(savedStateHandle.get<Array<String>>(KEY_VIDEO_ID_LIST)?.toList() ?: emptyList())
        // Each collector copies every emission into its state flow for the view model's lifetime.
        viewModelScope.launch { getVideoUseCase.observable.collect { _video.value = it } }
        viewModelScope.launch { getVideoListByListIdUseCase.observable.collect { _videoList.value = it } }
    }

    /** Plays another video of the list. */
    fun chooseVideo(videoId: String) {
        // The chosen video comes back through getVideoUseCase.observable into video, and the
        // fragment then loads it into the player.
        getVideoUseCase(videoId)
    }

    fun clickLike(videoId: String) {
        // Runs in viewModelScope, so the caller does not wait for the like to be stored.
        viewModelScope.launch { clickLikeVideoUseCase(ClickLikeVideoUseCase.Params(videoId)) }
    }

    companion object {
        /**
         * Keys of the navigation arguments read from savedStateHandle at construction.
         */
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_VIDEO_ID_LIST = "videoIdList"
    }
}
