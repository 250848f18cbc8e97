package app.youtube.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import connectivity.NetworkStateProvider
import com.weldevo.bestmirror.features.youtube.data.remote.YoutubeRemote
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import youtubeapi.YoutubeApi

@RunWith(RobolectricTestRunner::class)
class YoutubeRepositoryImplTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, YoutubeDatabase::class.java)
        .allowMainThreadQueries().build()
    private var served = listOf(video("v1", "Red lipstick", "Anna", "t1"), video("v2", "Smoky eyes", "Beauty Lab", "t2"))
    private val api = object : YoutubeApi {
        override suspend fun fetchYoutubeData(packageName: String): Response<YoutubeRemote> {
            val json = """{"packageName":"$packageName","tagKeys":[{"id":"g1","title":"Makeup","order":1}],
                "tags":[{"id":"t1","title":"lips","tagKeyId":"g1"},{"id":"t2","title":"eyes","tagKeyId":"g1"}],
                "videos":[${served.joinToString(",")}]}"""
            return Response.success(Gson().fromJson(json, YoutubeRemote::class.java))
        }
    }
    private val repository = YoutubeRepositoryImpl(
        api, database.videoCacheDao(), database.playlistCacheDao(), database.channelCacheDao(),
        database.recommendationCacheDao(), context,
        object : NetworkStateProvider { override fun isNetworkAvailable() = true },
    )

    private fun video(id: String, title: String, channel: String, tag: String) =
        """{"id":"$id","title":"$title","channelTitle":"$channel","createdAt":"2024-01-0${id.last()}","updatedAt":"",
           "tags":["$tag"],"pinned":false,"hit":true,"thumbnails":{"default":{"url":"https://img/$id.jpg","height":90,"width":120}}}"""

    @After
    fun close() = database.close()

    @Test
    fun storesServedVideosAndKeepsChosenTagsLikesAndSearch() = runBlocking {
        repository.refreshYoutubeData()
        repository.saveChooseTags(listOf("t1"))
        repository.toggleLikeVideo("v2")
        repository.toggleHistorySearch("v1")

        val group = repository.searchTagGroup().first().single()
        assertEquals("Makeup", group.tagGroupModel.title)
        assertEquals(listOf(true, false), group.tags.map { it.isUserSelected })
        assertEquals(listOf("t1"), repository.getUserChooseTagFlow().first())
        assertEquals(listOf("v2"), repository.getUserLikeFlow().first())
        assertEquals("https://img/v1.jpg", repository.getVideo("v1").first().thumbnails720H)
        assertEquals(listOf("v1"), repository.searchVideoList().first().map { it.idVideo })
        assertEquals(listOf("v1"), repository.searchVideo("LIPSTICK").first().map { it.idVideo })
        assertEquals(listOf(true), repository.searchVideo("beauty lab").first().map { it.isLiked })
        assertEquals(listOf("v2"), repository.searchVideo("t2").first().map { it.idVideo })
    }

    @Test
    fun refreshDropsVideosNoLongerServed() = runBlocking {
        repository.refreshYoutubeData()
        served = served.drop(1)
        repository.refreshYoutubeData()
        assertEquals(listOf("v2"), repository.getVideoFlow().first().map { it.idVideo })
    }
}
