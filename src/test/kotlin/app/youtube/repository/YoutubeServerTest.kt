/*
 * Runs the repository against a local VideosServer that serves files from stubs/server/data. It is
 * reached through a real Retrofit client and the real network state provider. The server's URL is
 * handed over through a system property, which the teardown clears along with the server and
 * database. The single test refreshes and checks the stored videos, tag groups and tags, then
 * makes the server fail and refreshes again.
 */
package app.youtube.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.features.youtube.database.YoutubeDatabase
import connectivity.NetworkStateProviderImpl
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.VideosServer
import youtubeapi.YoutubeApi

@RunWith(RobolectricTestRunner::class)
class YoutubeServerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Port 0 lets the system pick a free port, and the server starts as soon as the test instance
     * is created.
     */
    private val server = VideosServer(0, File("stubs/server/data")).apply { start() }
    private val database = Room.inMemoryDatabaseBuilder(context, YoutubeDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.close()
        database.close()
        // Cleared so this address does not carry over into other tests in the same process.
        System.clearProperty("bestmirror.youtubeApiUrl")
    }

    @Test
    fun refreshStoresTheServedListAndKeepsItWhenTheServerFails() = runBlocking {
        // Set before ServerSettings.youtubeApiUrl is read for the Retrofit base URL below.
        System.setProperty("bestmirror.youtubeApiUrl", server.url())
        // the device is online (Robolectric's active network has no capabilities by default)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Only the INTERNET capability is added to the active network, enough for the device to
        // count as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val api = Retrofit.Builder().baseUrl(ServerSettings.youtubeApiUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(YoutubeApi::class.java)
        val repository = YoutubeRepositoryImpl(
            api, database.videoCacheDao(), database.playlistCacheDao(), database.channelCacheDao(),
            database.recommendationCacheDao(), context, NetworkStateProviderImpl(context),
        )

        repository.refreshYoutubeData()
        val videos = repository.getVideoFlow().first()
        // The server lists three videos; comparing sets ignores their order.
        assertEquals(setOf("v1", "v2", "v3"), videos.map { it.idVideo }.toSet())
        // the largest thumbnail the server lists, on the server's own address
        assertEquals(server.url() + "files/frames/circle.png", videos.single { it.idVideo == "v1" }.thumbnails720H)
        assertEquals(listOf("Makeup", "Hair"), repository.searchTagGroup().first().map { it.tagGroupModel.title })
        assertEquals(listOf("t1", "t2", "t3"), repository.getTagListFlow().first().map { it.idTag })

        // From here the server fails, and the refresh must leave the three stored videos in place.
        server.setFailing(true)
        repository.refreshYoutubeData()
        assertEquals(3, repository.getVideoFlow().first().size)
    }
}
