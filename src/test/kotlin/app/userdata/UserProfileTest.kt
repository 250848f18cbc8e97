/*
 * Checks that UserRepositoryImpl fetches the profile through a Retrofit client whose interceptor
 * answers locally, stores the user in Room, and reads it back as a domain user. The read-back user
 * must carry the remote id, the suspended flag, the parsed suspension date, an image whose three
 * URLs all fall back to the full URL, and interest names in the profile's order. The interceptor
 * returns profileJson for /users/me and "{}" for any other path.
 */
package app.userdata

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepositoryImpl
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.UserRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.Image
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, RevisionTestDatabase::class.java).build()

    /**
     * The profile lists interests as [2,1], has a null formats object on its image, and is
     * suspended with a suspendedUntil date.
     */
    private val profileJson = """{"user":{"id":42,"username":"ana","provider":"google","confirmed":true,
        "blocked":false,"createdAt":"2024-01-01T00:00:00Z","updatedAt":"2024-01-02T00:00:00Z",
        "suspendedUntil":"2024-03-01T00:00:00Z","image":{"id":1,"url":"https://img/a.jpg","formats":null},
        "interestAndCategories":[2,1],"sexualOrientations":[],"interestedGenders":[],"suspended":true}}"""

    private val api = Retrofit.Builder().baseUrl("https://revision.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Every other path gets an empty JSON object with status 200.
            val body = if (request.url.encodedPath == "/users/me") profileJson else "{}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).build()))
        .build().create(RevisionApi::class.java)

    @Test
    fun fetchedProfileIsCachedWithItsInterestsResolved() = runBlocking {
        val resources = ResourceProvider(context)
        val interests = InterestAndCategoryRepositoryImpl(resources, db.interestCategoryDao)
        interests.insertAll(listOf(InterestAndCategory(1, "Sport", "en"), InterestAndCategory(2, "Music", "en")))
        val resolver = InterestAndCategoryResolver(interests, resources)
        // Polls with a suspending delay, with no timeout, until id 2 resolves to a name.
        // Resolution must be ready before fetchUserAndReplace maps the interest ids.
        while (resolver.resolve(2).name.isEmpty()) delay(10)
        val repository = UserRepositoryImpl(db.userDao, api, resolver)

        // Must run before getUser: it fetches the profile and stores the user in Room.
        repository.fetchUserAndReplace()
        val user = repository.getUser().first()

        assertEquals(42L, user.remoteId)
        assertEquals(true, user.isSuspended)
        // Parses the same string with the same adapter, so the expected Date equals the stored one
        // exactly.
        assertEquals(Rfc3339DateJsonAdapter().fromJson("\"2024-03-01T00:00:00Z\""), user.suspendedUntil)
        // Worked case: formats is null, so the thumbnail and the third field both fall back to the
        // full image URL.
        assertEquals(Image("https://img/a.jpg", "https://img/a.jpg", "https://img/a.jpg"), user.image)
        // Names follow the profile's id order [2,1], giving Music then Sport, not the order of the
        // ids.
        assertEquals(listOf("Music", "Sport"), user.interestAndCategories.map { it.name })
        db.close()
    }
}
