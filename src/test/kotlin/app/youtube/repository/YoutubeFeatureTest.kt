/*
 * Exercises the YouTube repository and four view models against an in-memory Room database and a
 * hand-written YoutubeApi. The API builds its JSON reply from the mutable served list, always with
 * one tag group holding tags t1 and t2. Each test first refreshes, so the database holds what the
 * fake API served. It then drives the repository directly, or through a view model whose use cases
 * all wrap that one repository. The serverDown and served fields let a test change the next reply
 * between refreshes, and view model tests wait for background Room queries with awaitMain.
 */
package app.youtube.repository

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import connectivity.NetworkStateProvider
import com.weldevo.bestmirror.features.youtube.data.remote.YoutubeRemote
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabase
import com.weldevo.bestmirror.features.youtube.presentation.player.YoutubePlayerViewModel
import com.weldevo.bestmirror.features.youtube.presentation.search.SearchViewModel
import com.weldevo.bestmirror.features.youtube.presentation.taglist.TagViewModel
import com.weldevo.bestmirror.features.youtube.presentation.youtubelist.YoutubeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
import youtube.usecase.GetVideoListByListIdUseCase
import youtube.usecase.GetVideoUseCase
import youtube.usecase.GetTopTagsUseCase
import youtube.usecase.GetVideoListUseCase
import youtube.usecase.GetVideoWithTagsUseCase
import youtube.usecase.SaveChooseVideoUseCase
import youtube.usecase.SearchVideosUseCase
import youtubeapi.YoutubeApi

@RunWith(RobolectricTestRunner::class)
class YoutubeFeatureTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Allowing main-thread queries lets the test thread read and write the database directly,
     * where the assertions and several repository calls run.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, YoutubeDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * When true, the fake API throws an IOException as a refused connection would, so a refresh
     * can be made to fail after a good one.
     */
    private var serverDown = false
    /**
     * JSON objects of the videos the next fetch returns; v1 is tagged t1 and v2 is tagged t2, and
     * reassigning this changes what a later refresh stores.
     */
    private var served = listOf(video("v1", "Red lipstick", "Anna", "t1"), video("v2", "Smoky eyes", "Beauty Lab", "t2"))
    private val api = object : YoutubeApi {
        override suspend fun fetchYoutubeData(packageName: String): Response<YoutubeRemote> {
            if (serverDown) throw java.io.IOException("connection refused")
            // Only the videos array varies: the package name is echoed back, and there is always
            // the one group g1, titled Makeup, with t1 titled lips and t2 titled eyes.
            val json = """{"packageName":"$packageName","tagKeys":[{"id":"g1","title":"Makeup","order":1}],
                "tags":[{"id":"t1","title":"lips","tagKeyId":"g1"},{"id":"t2","title":"eyes","tagKeyId":"g1"}],
                "videos":[${served.joinToString(",")}]}"""
            // The JSON goes through Gson into YoutubeRemote, so its keys must match that class's
            // fields for the repository to see the data.
            return Response.success(Gson().fromJson(json, YoutubeRemote::class.java))
        }
    }
    /**
     * The network provider always reports a connection, so every refresh reaches the fake API and
     * a failure comes only from serverDown.
     */
    private val repository = YoutubeRepositoryImpl(
        api, database.videoCacheDao(), database.playlistCacheDao(), database.channelCacheDao(),
        database.recommendationCacheDao(), context,
        object : NetworkStateProvider { override fun isNetworkAvailable() = true },
    )

    /**
     * The day in createdAt is the id's last character, so v2 is created a day after v1; the only
     * thumbnail is a 120 by 90 default whose URL ends in the id.
     */
    private fun video(id: String, title: String, channel: String, tag: String) =
        """{"id":"$id","title":"$title","channelTitle":"$channel","createdAt":"2024-01-0${id.last()}","updatedAt":"",
           "tags":["$tag"],"pinned":false,"hit":true,"thumbnails":{"default":{"url":"https://img/$id.jpg","height":90,"width":120}}}"""

    @After
    fun close() = database.close()

    @Test
    fun storesServedVideosAndKeepsChosenTagsLikesAndSearch() = runBlocking {
        // The refresh fills the database that every read below is checked against.
        repository.refreshYoutubeData()
        repository.saveChooseTags(listOf("t1"))
        repository.toggleLikeVideo("v2")
        repository.toggleHistorySearch("v1")

        // single() also checks that exactly one tag group exists.
        val group = repository.searchTagGroup().first().single()
        assertEquals("Makeup", group.tagGroupModel.title)
        // Tags come back as t1 then t2, and only t1, the saved choice, is marked selected.
        assertEquals(listOf(true, false), group.tags.map { it.isUserSelected })
        assertEquals(listOf("t1"), repository.getUserChooseTagFlow().first())
        assertEquals(listOf("v2"), repository.getUserLikeFlow().first())
        // With only a default thumbnail served, the 720 field holds that URL.
        assertEquals("https://img/v1.jpg", repository.getVideo("v1").first().thumbnails720H)
        // The search history holds only the video passed to toggleHistorySearch.
        assertEquals(listOf("v1"), repository.searchVideoList().first().map { it.idVideo })
        // Title search ignores case: LIPSTICK finds Red lipstick.
        assertEquals(listOf("v1"), repository.searchVideo("LIPSTICK").first().map { it.idVideo })
        // A lowercase channel name finds v2, and the result carries the like set by
        // toggleLikeVideo.
        assertEquals(listOf(true), repository.searchVideo("beauty lab").first().map { it.isLiked })
        // A tag id also matches: t2 finds the video tagged with it.
        assertEquals(listOf("v2"), repository.searchVideo("t2").first().map { it.idVideo })
    }

    @Test
    fun refreshDropsVideosNoLongerServed() = runBlocking {
        repository.refreshYoutubeData()
        // The next reply lists only v2, and the second refresh must remove v1 rather than keep it.
        served = served.drop(1)
        repository.refreshYoutubeData()
        assertEquals(listOf("v2"), repository.getVideoFlow().first().map { it.idVideo })
    }

    @Test
    fun aFailedRefreshIsRecordedAndKeepsTheStoredVideos() = runBlocking {
        // Firebase is set up before the refreshes and cleared at the end, so no instance outlives
        // this test.
        com.google.firebase.FirebaseApp.initializeApp(context)
        repository.refreshYoutubeData()
        serverDown = true
        repository.refreshYoutubeData()
        // Sorted, because only which videos remain is checked, not their order.
        assertEquals(listOf("v1", "v2"), repository.getVideoFlow().first().map { it.idVideo }.sorted())
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    /** Runs the main looper until the background Room queries have delivered what [done] waits for. */
    private fun awaitMain(done: () -> Boolean) {
        // At most 250 rounds with 20 ms pauses, about five seconds in all. Each round runs
        // whatever the background queries posted to the main looper, then checks.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // A last check after the loop fails with timed out if the state never arrived.
        assertTrue("timed out", done())
    }

    @Test
    fun videoListShowsOnlyVideosWithTheChosenTagsAndTheirLikes() {
        runBlocking { repository.refreshYoutubeData() }
        // Called outside runBlocking, so the choice is saved before the view model is built and
        // starts observing it.
        repository.saveChooseTags(listOf("t1"))
        val viewModel = YoutubeViewModel(
            GetVideoListUseCase(repository, GetVideoWithTagsUseCase(repository)), GetChooseTagUseCase(repository),
            ClickLikeVideoUseCase(repository), ClickUncheckOneTagUseCase(repository), ClickClearAllTagUseCase(repository),
        )
        // Waits until only v1, the video tagged with the chosen t1, is listed, and the chosen tag
        // shows by its title, lips.
        awaitMain {
            viewModel.state.value.videoList.map { it.idVideo } == listOf("v1") &&
                viewModel.state.value.chooseTags.map { it.name } == listOf("lips")
        }

        viewModel.clickLike("v1")
        // The like is awaited in the view model's state rather than read back at once.
        awaitMain { viewModel.state.value.videoList.singleOrNull()?.isLiked == true }
        viewModel.clearOneTag("t1")
        // Clearing the only chosen tag leaves no filter, so both videos are listed.
        awaitMain { viewModel.state.value.videoList.size == 2 }
    }

    @Test
    fun tagPickerChecksAGroupAndCancelGivesBackTheStartChoice() {
        runBlocking { repository.refreshYoutubeData() }
        // The start choice is t2 alone, which cancel is expected to bring back.
        repository.saveChooseTags(listOf("t2"))
        val viewModel = TagViewModel(
            GetTopTagsUseCase(repository), ClickCheckGroupTagUseCase(repository), ClickUncheckGroupTagUseCase(repository),
            ClickCheckOneTagUseCase(repository), ClickUncheckOneTagUseCase(repository), ClickClearAllTagUseCase(repository),
        )
        awaitMain { viewModel.state.value.tagList.isNotEmpty() }
        val group = viewModel.state.value.tagList.single()

        // Clicking the group while only part of it is chosen selects all its tags, t1 and t2.
        viewModel.clickGroup(group)
        awaitMain { repository.getChooseTags() == listOf("t1", "t2") }
        // The group is read again from state so the click sees it fully checked, and this second
        // click unchecks every tag.
        viewModel.clickGroup(viewModel.state.value.tagList.single())
        awaitMain { repository.getChooseTags().isEmpty() }
        // Cancel restores the choice held when the picker started, t2 alone, not the empty one.
        viewModel.clickCancel()
        awaitMain { repository.getChooseTags() == listOf("t2") }
    }

    @Test
    fun searchFindsByChannelAndKeepsTheChosenVideoInHistory() {
        runBlocking { repository.refreshYoutubeData() }
        val viewModel = SearchViewModel(
            SearchVideosUseCase(repository), GetTagsUseCase(repository),
            GetTopHitsUseCase(repository, GetVideoWithTagsUseCase(repository)),
            ClickLikeVideoUseCase(repository), SaveChooseVideoUseCase(repository),
        )
        // Beauty matches the channel Beauty Lab, so only v2 is found.
        viewModel.onSearchQueryChanged("Beauty")
        awaitMain { viewModel.state.value.searchVideo.map { it.id } == listOf("v2") }
        assertEquals("Smoky eyes", viewModel.state.value.videoList.single().title)

        viewModel.chooseVideo("v2")
        // runBlocking inside the check reads the history flow afresh on each poll; choosing v2
        // must make it the only history entry.
        awaitMain { runBlocking { repository.searchVideoList().first() }.map { it.idVideo } == listOf("v2") }
    }

    @Test
    fun playerShowsTheOpenedVideoAndItsListNewestFirst() {
        runBlocking { repository.refreshYoutubeData() }
        // The opened id and the list of ids reach the view model through SavedStateHandle under
        // its own keys.
        val viewModel = YoutubePlayerViewModel(
            GetVideoUseCase(repository), GetVideoListByListIdUseCase(repository), ClickLikeVideoUseCase(repository),
            SavedStateHandle(mapOf(YoutubePlayerViewModel.KEY_VIDEO_ID to "v1",
                YoutubePlayerViewModel.KEY_VIDEO_ID_LIST to arrayOf("v1", "v2"))),
        )
        awaitMain { viewModel.video.value?.idVideo == "v1" && viewModel.videoList.value.size == 2 }
        // Given v1 then v2, the list is ordered newest first by createdAt, so v2 leads.
        assertEquals(listOf("v2", "v1"), viewModel.videoList.value.map { it.idVideo })

        viewModel.clickLike("v1")
        awaitMain { viewModel.video.value?.isLiked == true }
    }
}
