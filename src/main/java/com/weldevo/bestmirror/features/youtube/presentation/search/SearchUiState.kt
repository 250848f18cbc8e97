package com.weldevo.bestmirror.features.youtube.presentation.search

import history.SearchHistory
import model.Tag
import state.SearchState
import video.Video

/**
 * What SearchContent shows: the query, the rows under the bar, the videos found and the top hits.
 */
data class SearchUiState(
    val text: String = "",
    val videoList: List<SearchHistory> = emptyList(),
    val searchVideo: List<Video> = emptyList(),
    val topHits: List<Video> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val searchState: SearchState = SearchState.Empty,
    val isLoading: Boolean = true,
)
