package com.weldevo.bestmirror.features.youtube.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import history.SearchHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.Tag
import model.VideoItem
import state.SearchState
import video.Video
import youtube.usecase.ClickLikeVideoUseCase
import youtube.usecase.GetTagsUseCase
import youtube.usecase.GetTopHitsUseCase
import youtube.usecase.SaveChooseVideoUseCase
import youtube.usecase.SearchVideosUseCase

/**
 * The video search: every change of the query searches titles, channels and tags again; the top
 * hits are shown when nothing is found.
 */
class SearchViewModel(
    private val searchVideosUseCase: SearchVideosUseCase,
    private val getTagsUseCase: GetTagsUseCase,
    private val getTopHitsUseCase: GetTopHitsUseCase,
    private val clickLikeVideoUseCase: ClickLikeVideoUseCase,
    private val saveChooseVideoUseCase: SaveChooseVideoUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state

    init {
        searchVideosUseCase(SearchVideosUseCase.Params(""))
        getTagsUseCase(Unit)
        getTopHitsUseCase(Unit)
        viewModelScope.launch {
            searchVideosUseCase.observable.collect { videos ->
                _state.value = _state.value.copy(
                    isLoading = false,
                    videoList = videos.map { SearchHistory(it.idVideo, it.title, it.isHistory) },
                    searchVideo = videos.map { it.toVideo() },
                )
            }
        }
        viewModelScope.launch {
            getTagsUseCase.observable.collect { tags -> _state.value = _state.value.copy(tags = tags.map { Tag(it) }) }
        }
        viewModelScope.launch {
            getTopHitsUseCase.observable.collect { hits -> _state.value = _state.value.copy(topHits = hits.map { it.toVideo() }) }
        }
    }

    fun onSearchQueryChanged(text: String) {
        _state.value = _state.value.copy(text = text, searchState = SearchState.Empty)
        searchVideosUseCase(SearchVideosUseCase.Params(text))
    }

    /** The search action of the keyboard: the rows give way to the videos found. */
    fun changeSearchView() {
        _state.value = _state.value.copy(searchState = SearchState.Result)
    }

    /** A tag chip: the videos of that tag (the search matches tag ids) in place of the rows. */
    fun searchTag(tagId: String) {
        onSearchQueryChanged(tagId)
        changeSearchView()
    }

    /** Keeps the chosen video in the search history, or takes it out when it is there. */
    fun chooseVideo(videoId: String) {
        viewModelScope.launch { saveChooseVideoUseCase(SaveChooseVideoUseCase.Params(videoId)) }
    }

    fun clickLike(videoId: String) {
        viewModelScope.launch { clickLikeVideoUseCase(ClickLikeVideoUseCase.Params(videoId)) }
    }

    private fun VideoItem.toVideo() = Video(idVideo, title, channelTitle, thumbnails720H, dateCreate, isLiked)
}
