/*
 * Draws the video list screen with Compose from YoutubeViewModel's state: a search icon, the bar
 * of chosen tags, the row of list kinds and the videos. Tag removal, likes and the list kind go to
 * the view model. The tag picker, the search and the player are reached through NavigationHelper
 * with navigation actions of this graph. The category shown is derived again from the state's list
 * type on each recomposition, and one lazy list state is shared by the category row and the video
 * list.
 */
package com.weldevo.bestmirror.features.youtube.presentation.youtubelist

import com.weldevo.bestmirror.features.youtube.presentation.Hilt_YoutubeScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.category.Category
import app.search.CategoryRow
import app.search.TagFilterBar
import app.search.VideoList
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel
import motion.NavigationHelper
import navigation.NavDirectionsArgs
import video.Video

/**
 * The tutorial videos: the chosen tags above the list (the filter icon opens the tag picker), a
 * search icon opening the search, the row of list types, and the videos with their likes; a video
 * opens the player.
 */
class YoutubeFragment : Hilt_YoutubeScreen() {

    /**
     * Scoped to this fragment, so the chosen list kind and the list survive a recreated view.
     */
    val viewModel by viewModels<YoutubeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsState()
                // Remembered across recompositions; CategoryRow and VideoList get the same
                // instance, and the row also gets a composition scope.
                val listState = rememberLazyListState()
                // first throws when no entry matches, so every list type the state can hold needs
                // a Category with that listType.
                val category = Category.entries.first { it.listType == state.listType }
                Column {
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = stringResource(R.string.youtube_search_empty),
                            modifier = Modifier.size(24.dp).clickable { openSearch() },
                        )
                    }
                    // Removing one tag or all of them goes to the view model; the picker opens
                    // from this bar.
                    TagFilterBar(
                        tagList = state.chooseTags,
                        clearAllTag = viewModel::clearAllTags,
                        clearOneTag = viewModel::clearOneTag,
                        openTagFragment = ::openTagPicker,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Picking a category stores its list type; the next state then yields the
                    // category derived above.
                    CategoryRow(category, { viewModel.selectListType(it.listType) }, listState, rememberCoroutineScope())
                    VideoList(
                        videoList = state.videoList.map {
                            // Each VideoItem is turned into a Video on every recomposition.
                            Video(it.idVideo, it.title, it.channelTitle, it.thumbnails720H, it.dateCreate, it.isLiked)
                        },
                        clickLike = viewModel::clickLike,
                        listState = listState,
                        openPlayer = { videoId, videoIdList, _ -> openPlayer(videoId, videoIdList) },
                        category = category,
                        isLoading = state.isLoading,
                    )
                }
            }
        }

    fun openTagPicker() {
        // Neither the picker nor the search takes arguments, so the bundle is empty.
        NavigationHelper.navigateYoutubeDirections(this, NavDirectionsArgs(R.id.action_youtube_fragment_to_tag_fragment, Bundle()))
    }

    fun openSearch() {
        NavigationHelper.navigateYoutubeDirections(this, NavDirectionsArgs(R.id.action_youtube_fragment_to_search_fragment, Bundle()))
    }

    /**
     * Carries the tapped id and the ids of the list, the list as a string array, under the player
     * view model's keys.
     */
    fun openPlayer(videoId: String, videoIdList: List<String>) {
        NavigationHelper.navigateYoutubeDirections(
            this,
            NavDirectionsArgs(
                R.id.action_youtube_fragment_to_youtube_player_fragment,
                bundleOf(
                    YoutubePlayerViewModel.KEY_VIDEO_ID to videoId,
                    YoutubePlayerViewModel.KEY_VIDEO_ID_LIST to videoIdList.toTypedArray(),
                ),
            ),
        )
    }
}
