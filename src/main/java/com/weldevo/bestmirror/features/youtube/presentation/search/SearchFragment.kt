/*
 * Draws the search screen with Compose inside a ComposeView. Each emission of the view model's
 * state is passed field by field to SearchContent, and the content's callbacks go straight to the
 * view model's methods. Only opening a video and going back are handled here, by navigation: the
 * player gets the tapped id and the ids of the list.
 */
package com.weldevo.bestmirror.features.youtube.presentation.search

import com.weldevo.bestmirror.features.youtube.presentation.Hilt_YoutubeScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.search.SearchContent
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel

/**
 * Hosts the search screen: the query bar, the tags, the rows found and the history, the results
 * and the top hits; a video opens the player.
 */
class SearchFragment : Hilt_YoutubeScreen() {

    /**
     * Scoped to this fragment, so the state outlives a recreated view and is shared by every
     * composition of it.
     */
    val viewModel by viewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Starts from the current value and recomposes on each new state.
                val state by viewModel.state.collectAsState()
                // The third argument of openVideo is dropped; only the id and the list reach the
                // player.
                SearchContent(
                    text = state.text,
                    videoList = state.videoList,
                    onSearchQueryChanged = viewModel::onSearchQueryChanged,
                    openVideo = { videoId, videoIdList, _ -> openPlayer(videoId, videoIdList) },
                    onBack = { findNavController().popBackStack() },
                    topHits = state.topHits,
                    chooseVideo = viewModel::chooseVideo,
                    clickLike = viewModel::clickLike,
                    changeSearchView = viewModel::changeSearchView,
                    searchState = state.searchState,
                    searchVideo = state.searchVideo,
                    isLoading = state.isLoading,
                    tags = state.tags,
                    searchTag = viewModel::searchTag,
                )
            }
        }

    /**
     * The id list goes in as an array, since bundleOf stores an Array<String> as a string array.
     */
    fun openPlayer(videoId: String, videoIdList: List<String>) {
        findNavController().navigate(
            R.id.action_search_fragment_to_youtube_player_fragment,
            bundleOf(
                YoutubePlayerViewModel.KEY_VIDEO_ID to videoId,
                YoutubePlayerViewModel.KEY_VIDEO_ID_LIST to videoIdList.toTypedArray(),
            ),
        )
    }
}
