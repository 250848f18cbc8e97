/*
 * Checks that the feed use case turns a JSON feed response into domain items and that a vote sends
 * the expected request body. An OkHttp interceptor answers every call locally with status 200. It
 * returns feedJson for the feed path and an empty body for any other path, and it records each
 * request body together with its path. Interest names come from an InterestAndCategoryResolver
 * over a fixed one-item flow. The test waits until that resolver returns a name before it builds
 * the repository, so the mapped item carries the resolved name.
 */
package app.revision.usecase2

import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepository
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import java.util.Date
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Each entry is "path body" for a request that had a body; the final assertion expects exactly
     * one entry, so the feed fetch must add nothing here.
     */
    private val posted = mutableListOf<String>()

    /**
     * One feed item with id 5 and interest id 1. Its first image has only a thumbnail format, its
     * second image is null, and its answer counts are 3 and 1.
     */
    private val feedJson = """{"data":[{"id":5,"description":"red or blue?","interestAndCategories":[1],
        "createdAt":"2024-01-01T00:00:00Z","updatedAt":"2024-01-01T00:00:00Z",
        "firstImage":{"id":1,"url":"https://img/1.jpg","formats":{"thumbnail":{"name":"t","mime":"image/jpeg","url":"https://img/1t.jpg"}}},
        "secondImage":null,"firstAnswerCount":3,"secondAnswerCount":1,
        "owner":{"id":9,"username":"ola","createdAt":"2024-01-01T00:00:00Z","updatedAt":"2024-01-01T00:00:00Z",
        "age":30,"aboutMe":null,"image":null,"interestAndCategories":[]}}]}"""

    /**
     * Moshi is given an RFC 3339 Date adapter so the createdAt and updatedAt strings in the
     * fixture parse into Date fields.
     */
    private val api = Retrofit.Builder().baseUrl("https://revision.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Writes the body into an okio Buffer to read it back as UTF-8 text, prefixed by the
            // encoded path and a space.
            request.body?.let { posted += request.url.encodedPath + " " + Buffer().also(it::writeTo).readUtf8() }
            // Only the feed path gets the fixture; the vote call and any other path receive an
            // empty JSON body.
            val body = if (request.url.encodedPath == "/to-compares/for-me") feedJson else ""
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()))
        .build().create(RevisionApi::class.java)

    @Test
    fun feedItemsAreMappedAndAVoteIsPosted() = runBlocking {
        val interests = object : InterestAndCategoryRepository {
            override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) = Unit
            override fun getInterestAndCategories() = flowOf(listOf(InterestAndCategory(1, "Fashion", "en")))
        }
        val resolver = InterestAndCategoryResolver(interests, ResourceProvider(context))
        // Busy-waits on the test thread until id 1 resolves to a non-empty name, with no timeout.
        // Without it the "Fashion" assertion could see an empty name.
        while (resolver.resolve(1).name.isEmpty()) Thread.sleep(10)
        val repository = ToCompareRepositoryImpl(api, resolver)

        // single() throws unless the use case yields exactly one item.
        val item = GetToCompareListUseCase(repository).execute(Unit).single()
        // Votes answer 1 on the fetched item; this is the only request with a body, so it becomes
        // the sole entry in posted.
        repository.sendComparison(item.remoteId, 1)

        assertEquals(5L, item.remoteId)
        assertEquals(listOf("Fashion"), item.interestAndCategories.map { it.name })
        // a missing format falls back to the full image; a missing image stays null
        assertEquals(Image("https://img/1.jpg", "https://img/1t.jpg", "https://img/1.jpg"), item.firstImage)
        assertEquals(null, item.secondImage)
        assertEquals("ola", item.owner.username)
        // The recorded vote body carries toCompare set to the item's remote id 5 and answer set to
        // the chosen 1.
        assertEquals(listOf("""/comparisons {"toCompare":5,"answer":1}"""), posted)
    }
}
