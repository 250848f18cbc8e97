/*
 * Drives the YouTube list, tag picker, search and player screens end to end under Robolectric.
 * They run over the real repository, a Room database held in memory and a fake api that serves a
 * fixed catalogue, or a 503 once serverDown is set. open() starts the app's main activity and
 * hosts the four screens in a nav graph. As each screen attaches, it gets a view model built from
 * that repository in its own store. The tests tap Compose nodes and poll with await, then check
 * both what is shown and what the repository stored.
 */
package com.weldevo.bestmirror.features.youtube.presentation

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.filter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.youtube.repository.YoutubeRepositoryImpl
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.youtube.data.remote.YoutubeRemote
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabase
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerFragment
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel
import com.weldevo.bestmirror.features.youtube.presentation.search.SearchFragment
import com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagFragment
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeFragment
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel
import connectivity.NetworkStateProvider
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import youtube.usecase.ClickCheckGroupTagUseCase
import youtube.usecase.ClickCheckOneTagUseCase
import youtube.usecase.ClickClearAllTagUseCase
import youtube.usecase.ClickLikeVideoUseCase
import youtube.usecase.ClickUncheckGroupTagUseCase
import youtube.usecase.ClickUncheckOneTagUseCase
import youtube.usecase.GetChooseTagUseCase
import youtube.usecase.GetTagsUseCase
import youtube.usecase.GetTopHitsUseCase
import youtube.usecase.GetTopTagsUseCase
import youtube.usecase.GetVideoListByListIdUseCase
import youtube.usecase.GetVideoListUseCase
import youtube.usecase.GetVideoUseCase
import youtube.usecase.GetVideoWithTagsUseCase
import youtube.usecase.SaveChooseVideoUseCase
import youtube.usecase.SearchVideosUseCase
import youtubeapi.YoutubeApi

/** Runs the main looper until the background Room queries have delivered what [done] waits for. */
internal fun await(done: () -> Boolean) {
    // At most 250 rounds with a 20 ms sleep each, so a wait gives up after about five seconds of
    // sleeping plus idling time; each round first runs everything queued on the paused main looper
    // so flows and posted work can update the UI before done is checked.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        // A done that throws, such as a node lookup made while the UI is between states, counts as
        // not done yet rather than failing the test.
        if (runCatching(done).getOrDefault(false)) return
        Thread.sleep(20)
    }
    // After the last round done runs once more without runCatching, so its own exception or the
    // timed out message ends the test.
    assertTrue("timed out", done())
}

@RunWith(RobolectricTestRunner::class)
class YoutubeScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Room rejects queries on the main thread by default, and the tests and their await checks run
     * on that thread and call the repository directly.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, YoutubeDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Read on every fetch, so a test can seed the database while the server answers and then make
     * later fetches fail.
     */
    private var serverDown = false
    private val api = object : YoutubeApi {
        override suspend fun fetchYoutubeData(packageName: String): Response<YoutubeRemote> {
            // An exception would go to Crashlytics, whose classes are not all on the classpath.
            if (serverDown) return Response.error(503, "down".toResponseBody())
            // One tag group holds lips (t1) and eyes (t2); Red lipstick carries t1 and Smoky eyes
            // t2, and every expectation about which title stays visible rests on this pairing.
            val json = """{"packageName":"$packageName","tagKeys":[{"id":"g1","title":"Makeup","order":1}],
                "tags":[{"id":"t1","title":"lips","tagKeyId":"g1"},{"id":"t2","title":"eyes","tagKeyId":"g1"}],
                "videos":[${video("v1", "Red lipstick", "Anna", "t1")},${video("v2", "Smoky eyes", "Beauty Lab", "t2")}]}"""
            return Response.success(Gson().fromJson(json, YoutubeRemote::class.java))
        }
    }
    /**
     * Real DAOs from the in-memory database; the network provider always reports a connection, so
     * only serverDown decides whether a fetch succeeds.
     */
    private val repository = YoutubeRepositoryImpl(
        api, database.videoCacheDao(), database.playlistCacheDao(), database.channelCacheDao(),
        database.recommendationCacheDao(), context,
        object : NetworkStateProvider { override fun isNetworkAvailable() = true },
    )

    /**
     * The day of createdAt is the id's last character, day 01 for v1 and 02 for v2, so an id
     * passed here must end in a digit from 1 to 9.
     */
    private fun video(id: String, title: String, channel: String, tag: String) =
        """{"id":"$id","title":"$title","channelTitle":"$channel","createdAt":"2024-01-0${id.last()}T10:00:00Z",
           "updatedAt":"","tags":["$tag"],"pinned":false,"hit":true,
           "thumbnails":{"default":{"url":"https://img/$id.jpg","height":90,"width":120}}}"""

    @After
    fun close() {
        // clearInstancesForTest drops the FirebaseApp instances set up during open(), so the next
        // test can initialise Firebase again.
        database.close()
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    /** The view model the DI map would build for each screen, from the test's repository. */
    private fun viewModelFor(fragment: Fragment): ViewModel = when (fragment) {
        is YoutubeFragment -> YoutubeViewModel(
            GetVideoListUseCase(repository, GetVideoWithTagsUseCase(repository)), GetChooseTagUseCase(repository),
            ClickLikeVideoUseCase(repository), ClickUncheckOneTagUseCase(repository), ClickClearAllTagUseCase(repository),
        )
        is TagFragment -> TagViewModel(
            GetTopTagsUseCase(repository), ClickCheckGroupTagUseCase(repository), ClickUncheckGroupTagUseCase(repository),
            ClickCheckOneTagUseCase(repository), ClickUncheckOneTagUseCase(repository), ClickClearAllTagUseCase(repository),
        )
        is SearchFragment -> SearchViewModel(
            SearchVideosUseCase(repository), GetTagsUseCase(repository),
            GetTopHitsUseCase(repository, GetVideoWithTagsUseCase(repository)),
            ClickLikeVideoUseCase(repository), SaveChooseVideoUseCase(repository),
        )
        else -> {
            // The player gets its nav arguments through a SavedStateHandle holding every key of
            // the fragment's argument bundle; a fragment reaching this branch without arguments
            // makes requireArguments throw.
            val args = fragment.requireArguments()
            YoutubePlayerViewModel(
                GetVideoUseCase(repository), GetVideoListByListIdUseCase(repository), ClickLikeVideoUseCase(repository),
                SavedStateHandle(args.keySet().associateWith { args.get(it) }),
            )
        }
    }

    /** Hosts the four screens in a nav graph as the app's graph joins them, starting at [start]. */
    private fun open(start: Int): NavHostFragment {
        // the program's activity, whose fragment component gives the screens Hilt's view-model factory
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(com.weldevo.bestmirror.core.app.main.presentation.MainActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // Registered with recursive true, so it also sees the screens the NavHostFragment adds as
        // its children.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // The host is no screen; the else branch would otherwise try to build a player
                // view model from its arguments.
                if (f is NavHostFragment) return
                val vm = viewModelFor(f)
                // Stores vm in the screen's own store under its class's default key before the
                // screen asks for it, so a lookup by that class there returns this instance; if
                // the store already holds one of that class, that one is kept and vm is dropped.
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
                })[vm.javaClass]
            }
        }, true)
        val host = NavHostFragment()
        // commitNow makes the host's navController usable on the next line;
        // setPrimaryNavigationFragment lets the host receive back presses.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Setting the graph navigates to start at once, attaching that screen and firing the
        // callback above; only the actions listed here exist, so a screen navigating with any
        // other action id fails.
        host.navController.graph = host.navController.createGraph(startDestination = start) {
            fragment<YoutubeFragment>(R.id.youtube_fragment) {
                action(R.id.action_youtube_fragment_to_tag_fragment) { destinationId = R.id.tag_fragment }
                action(R.id.action_youtube_fragment_to_search_fragment) { destinationId = R.id.search_fragment }
                action(R.id.action_youtube_fragment_to_youtube_player_fragment) { destinationId = R.id.youtube_player_fragment }
            }
            fragment<TagFragment>(R.id.tag_fragment)
            fragment<SearchFragment>(R.id.search_fragment) {
                action(R.id.action_search_fragment_to_youtube_player_fragment) { destinationId = R.id.youtube_player_fragment }
            }
            fragment<YoutubePlayerFragment>(R.id.youtube_player_fragment)
        }
        return host
    }

    /**
     * fetchSemanticsNodes gives an empty list instead of failing when no node has the text, so
     * await can poll this as plain true or false.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Null unless the player is the current destination with its view created; tests compare this
     * text with the id of the video they opened.
     */
    private fun playerShows(host: NavHostFragment): String? =
        (host.childFragmentManager.primaryNavigationFragment as? YoutubePlayerFragment)
            ?.view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.text?.toString()

    @Test
    fun theListFetchesOnOpenAndTheChosenTagsFilterIt() {
        open(R.id.youtube_fragment)
        await { shows("Red lipstick") && shows("Smoky eyes") }

        // The filter icon follows the search icon; it opens the tag picker.
        compose.onAllNodes(hasClickAction()).filter(!androidx.compose.ui.test.hasContentDescription("Search videos"))
            .onFirst().performClick()
        await { shows("lips") }
        compose.onNodeWithText("lips").performClick()
        // t1 is the id of lips; waiting for the stored choice before pressing OK keeps the final
        // list check from racing that write.
        await { repository.getChooseTags() == listOf("t1") }
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()

        await { shows("Red lipstick") && !shows("Smoky eyes") }
    }

    @Test
    fun withTheServerDownTheStoredListShowsALikeSticksAndAVideoOpensInThePlayer() {
        // One successful fetch stores the catalogue; with the server then down, the list can show
        // only what the database holds.
        runBlocking { repository.refreshYoutubeData() }
        serverDown = true
        val host = open(R.id.youtube_fragment)
        await { shows("Red lipstick") && shows("Smoky eyes") }

        // The title's own node in the unmerged tree leads to its row, whose first clickable child
        // is taken as the like control; success is v2 alone among the stored likes.
        compose.onNodeWithText("Smoky eyes", useUnmergedTree = true).onParent().onChildren()
            .filter(hasClickAction()).onFirst().performClick()
        await { runBlocking { repository.getUserLikeFlow().first() } == listOf("v2") }

        compose.onNodeWithText("Red lipstick").performClick()
        await { playerShows(host) == "v1" }
    }

    @Test
    fun searchFindsByTitleChannelAndTagAndKeepsTheOpenedVideoInHistory() {
        // Search reads stored videos, so the catalogue is fetched first; here the search screen is
        // the start destination.
        runBlocking { repository.refreshYoutubeData() }
        val host = open(R.id.search_fragment)
        val field = compose.onNode(hasSetTextAction())

        // Each query matches one field of one video regardless of case: LIPSTICK the title of v1,
        // beauty lab the channel of v2, and t1 the tag of v1, found in neither title nor channel.
        field.performTextReplacement("LIPSTICK")
        await { shows("Red lipstick") && !shows("Smoky eyes") }
        field.performTextReplacement("beauty lab")
        await { shows("Smoky eyes") && !shows("Red lipstick") }
        field.performTextReplacement("t1")
        await { shows("Red lipstick") && !shows("Smoky eyes") }

        compose.onNodeWithText("Red lipstick").performClick()
        await { playerShows(host) == "v1" }
        // Typed queries add nothing to the history; after opening v1 it holds just v1.
        assertEquals(listOf("v1"), runBlocking { repository.searchVideoList().first() }.map { it.idVideo })
    }
}
