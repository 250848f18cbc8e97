/*
 * Keeps the list screen's state in a StateFlow fed by two use-case observables: the videos of the
 * current kind and the chosen tags. Requests start in init and again on each change of kind. Likes
 * and tag removal only call their use cases, and the state changes only through what the
 * observables emit.
 */
package com.weldevo.bestmirror.features.youtube.presentation.youtubelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.VideoListType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.Tag
import youtube.usecase.ClickClearAllTagUseCase
import youtube.usecase.ClickLikeVideoUseCase
import youtube.usecase.ClickUncheckOneTagUseCase
import youtube.usecase.GetChooseTagUseCase
import youtube.usecase.GetVideoListUseCase

/**
 * The video list: videos of the chosen kind, filtered by the chosen tags, with likes.
 */
class YoutubeViewModel(
    private val getVideoListUseCase: GetVideoListUseCase,
    private val getChooseTagUseCase: GetChooseTagUseCase,
    private val clickLikeVideoUseCase: ClickLikeVideoUseCase,
    private val clickUncheckOneTagUseCase: ClickUncheckOneTagUseCase,
    private val clickClearAllTagUseCase: ClickClearAllTagUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(YoutubeListState())
    val state: StateFlow<YoutubeListState> = _state

    init {
        // The first request uses the default kind, ALL.
        getVideoListUseCase(_state.value.listType)
        getChooseTagUseCase(Unit)
        viewModelScope.launch {
            // Each emission replaces the list and ends loading; loading is not set again on a kind
            // change, so the old list stays until the new one arrives.
            getVideoListUseCase.observable.collect { videos ->
                _state.value = _state.value.copy(isLoading = false, videoList = videos)
            }
        }
        viewModelScope.launch {
            getChooseTagUseCase.observable.collect { tags ->
                _state.value = _state.value.copy(chooseTags = tags.map { Tag(it) })
            }
        }
    }

    fun selectListType(listType: VideoListType) {
        // Stored before the request, so the screen's category changes at once.
        _state.value = _state.value.copy(listType = listType)
        getVideoListUseCase(listType)
    }

    fun clickLike(videoId: String) {
        viewModelScope.launch { clickLikeVideoUseCase(ClickLikeVideoUseCase.Params(videoId)) }
    }

    fun clearOneTag(tagId: String) {
        viewModelScope.launch { clickUncheckOneTagUseCase(ClickUncheckOneTagUseCase.Params(tagId)) }
    }

    fun clearAllTags() {
        viewModelScope.launch { clickClearAllTagUseCase(ClickClearAllTagUseCase.Params(emptyList())) }
    }
}
