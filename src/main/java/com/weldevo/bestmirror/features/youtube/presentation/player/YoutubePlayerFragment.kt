/*
 * Plays the chosen video and lists the others from the same list beneath it. The view model's
 * video flow drives both halves: the YouTube player view loads each new id, and a Compose section
 * redraws the title, like state and remaining list. Choosing a video in the list goes back to the
 * view model, and the new video then reaches the player through the same flow.
 */
package com.weldevo.bestmirror.features.youtube.presentation.player

import com.weldevo.bestmirror.features.youtube.presentation.Hilt_YoutubeScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.search.VideoSection
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.weldevo.bestmirror.R
import kotlinx.coroutines.launch
import video.Video

/**
 * The player: the opened video plays at the top; below are its title, like and channel, and the
 * other videos of the list it was opened from, each of which plays in its place.
 */
class YoutubePlayerFragment : Hilt_YoutubeScreen(R.layout.fragment_youtube_player) {

    /**
     * Comes from the view-model factory set up by Hilt_YoutubeScreen.
     */
    val viewModel by viewModels<YoutubePlayerViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the layout lacks this id, so a missing player view fails here at once.
        val playerView = ViewCompat.requireViewById<YouTubePlayerView>(view, R.id.youtube_player_view)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the state flow then hands
            // back its current video again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loads only a different id: null is skipped, and a video already in the player is
                // not restarted when collection resumes.
                viewModel.video.collect { video ->
                    if (video != null && video.idVideo != playerView.videoId) playerView.loadVideo(video.idVideo)
                }
            }
        }
        ViewCompat.requireViewById<ComposeView>(view, R.id.video_section).apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment, so
            // it ends when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val video by viewModel.video.collectAsState()
                val videoList by viewModel.videoList.collectAsState()
                // Shows nothing until a video is loaded.
                val current = video ?: return@setContent
                // The list leaves out the playing video; for example, list a, b, c with b playing
                // shows a and c. A tap passes only the video id on to chooseVideo and ignores the
                // other two arguments.
                VideoSection(
                    title = current.title,
                    subtitle = current.channelTitle,
                    videoList = videoList.filter { it.idVideo != current.idVideo }.map {
                        // Each remaining item becomes a Video carrying the same id, title,
                        // channel, 720-pixel thumbnail, date and like flag.
                        Video(it.idVideo, it.title, it.channelTitle, it.thumbnails720H, it.dateCreate, it.isLiked)
                    },
                    clickLike = viewModel::clickLike,
                    openPlayer = { videoId, _, _ -> viewModel.chooseVideo(videoId) },
                    isLiked = current.isLiked,
                    videoId = current.idVideo,
                    saveClicks = true,
                )
            }
        }
    }
}
