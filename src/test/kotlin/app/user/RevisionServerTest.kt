/*
 * Runs a feed, vote and create round trip against a local RevisionServer loaded with stub data
 * from stubs/server/data. A system property points ServerSettings.revisionApiUrl at that server.
 * After each test, stop() closes the server and clears the property. Two clients built from
 * different refresh tokens act as two users. The first reads its feed, votes, and creates a
 * comparison from a stub PNG. The second then checks the vote counts and its own feed order.
 */
package app.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.weldevo.bestmirror.core.data.remote.ServerSettings
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.core.domain.model.ToComparesRequest
import java.io.File
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.RevisionServer
import com.weldevo.bestmirror.features.revision.menu.revisionRetrofit

@RunWith(RobolectricTestRunner::class)
class RevisionServerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started in the initializer, so each test instance has a running server before the test body
     * calls url().
     */
    private val server = RevisionServer(0, File("stubs/server/data")).apply { start() }

    @After
    fun stop() {
        server.close()
        // Clearing the property keeps this server's address out of later tests that read
        // ServerSettings.
        System.clearProperty("bestmirror.revisionApiUrl")
    }

    /** The client as the app signs its requests: a valid access token, refreshed when expired. */
    private fun api(refreshToken: String): RevisionApi =
        revisionRetrofit(ServerSettings.revisionApiUrl, refreshToken).create(RevisionApi::class.java)

    @Test
    fun feedVoteAndNewComparisonGoThroughTheBackend() = runBlocking {
        // Must be set before api() is called, because api() reads ServerSettings.revisionApiUrl
        // when it builds Retrofit.
        System.setProperty("bestmirror.revisionApiUrl", server.url())
        val interests = object : InterestAndCategoryRepository {
            override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) = Unit
            override fun getInterestAndCategories() = flowOf(listOf(InterestAndCategory(1, "Fashion", "en")))
        }
        val tom = ToCompareRepositoryImpl(api("refresh-tom"), InterestAndCategoryResolver(interests, ResourceProvider(context)))

        // tom's feed holds ola's comparison, not his own
        val feed = tom.getToComparesForMe().single()
        // The first user's feed holds exactly one item, remote id 10, owned by the other user.
        assertEquals(10L to "ola", feed.remoteId to feed.owner.username)
        // Image URLs must point at the stub server's images path, so they are served relative to
        // the running server's address.
        assertTrue(feed.firstImage!!.url.startsWith(server.url() + "images/"))
        tom.sendComparison(10, 1)
        // After the vote, the item is gone from the feed, so the feed lists only items this user
        // has not answered.
        assertEquals(0, tom.getToComparesForMe().size)

        // Copies a stub PNG into the cache directory so the request has a real image file to
        // upload.
        val photo = File(context.cacheDir, "a.png").apply { writeBytes(File("stubs/server/data/files/stickers/dot.png").readBytes()) }
        // The same file serves as both images; the comparison is tagged with interest id 2.
        tom.createToCompare(ToComparesRequest(photo.path, photo.path, "Dot or dot?", listOf(2L)))
        // Creating a comparison leaves this user with no blocked comparison ids.
        assertEquals(emptyList<Long>(), tom.getToComparesMyBlockedIds())

        // ola sees tom's vote and the new comparison, newest first
        val ola = api("refresh-ola")
        // Worked case: the vote sent answer 1, and the owner sees 0 on the first answer and 1 on
        // the second. So answer 1 counts toward secondAnswerCount.
        assertEquals(0 to 1, ola.getToComparesMy(10, true).data.single().let { it.firstAnswerCount to it.secondAnswerCount })
        assertEquals(listOf("Dot or dot?", "Which dot?"), ola.getToComparesForMe().data.map { it.description })
    }
}
