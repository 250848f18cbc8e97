/*
 * Runs AddComparisonViewModel end to end over real use cases and a Retrofit RevisionApi whose
 * OkHttp interceptor splits each multipart request into its named parts instead of sending it. The
 * test then decodes the uploaded images to check their size, colour and order.
 */
package app.revision.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.user.InterestAndCategoryRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel
import com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter
import comparison.add.AddComparisonEvent
import interests.presentation.InterestItem
import org.robolectric.shadows.ShadowLooper
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import com.squareup.moshi.Moshi
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import images.ImageFiles
import java.io.File
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartReader
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * NATIVE graphics give real bitmap pixels, so the PNG encoding, the decoding and the getPixel
 * checks see actual colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddComparisonViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val parts = mutableMapOf<String, ByteArray>()

    private val api = Retrofit.Builder().baseUrl("https://revision.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val buffer = Buffer().also { request.body!!.writeTo(it) }
            // Every request is read as multipart, and the cast fails on any other body.
            MultipartReader(buffer, (request.body as okhttp3.MultipartBody).boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    // The part's name is the quoted name value of its Content-Disposition header,
                    // such as data or files.firstImage.
                    val name = Regex("name=\"([^\"]+)\"").find(part.headers["Content-Disposition"]!!)!!.groupValues[1]
                    parts[name] = part.body.readByteArray()
                }
            }
            // Each call gets an empty 200 reply.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody(null)).build()
        }.build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build().create(RevisionApi::class.java)

    /** A gallery photo as a content Uri, served by the content resolver. */
    private fun photo(name: String, width: Int, height: Int, color: Int): String {
        // Encodes a width-by-height bitmap filled with one colour as PNG and registers the bytes
        // under a content URI, as a gallery pick would supply them.
        val bytes = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, bytes)
        val uri = android.net.Uri.parse("content://media/external/images/media/$name")
        shadowOf(context.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(bytes.toByteArray()))
        return uri.toString()
    }

    @Test
    fun stepsCollectTheComparisonAndSubmitUploadsBothPhotosSquareInOrder() = runBlocking {
        val noInterests = object : InterestAndCategoryRepository {
            override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) = Unit
            override fun getInterestAndCategories() = flowOf(emptyList<InterestAndCategory>())
        }
        // Cache directory handed to ImageFiles for the prepared images.
        val tmpCache = File(context.cacheDir, "tmpCache").apply { mkdirs() }
        val viewModel = AddComparisonViewModel(
            UploadToComparesUseCase(
                PrepareImageToUploadUseCase(ImageFiles(context, tmpCache)),
                ToCompareRepositoryImpl(api, InterestAndCategoryResolver(noInterests, ResourceProvider(context))),
            ),
            ErrorReporter(),
            FirebaseAnalytics.getInstance(context),
        )

        // Photo 1 is 80 by 40 and red, and photo 2 is 30 by 60 and blue, so one is wide and one is
        // tall.
        viewModel.onEvent(AddComparisonEvent.SetSelectedPhotos(photo("1", 80, 40, Color.RED), photo("2", 30, 60, Color.BLUE)))
        // Sport is passed as selected and Music is not.
        viewModel.onEvent(
            AddComparisonEvent.SetDescriptionAndCategories("which?", listOf(InterestItem(3, "Sport", true), InterestItem(4, "Music")))
        )
        // Lets the main-looper work queued by the events run before the step is read.
        ShadowLooper.idleMainLooper()
        assertEquals(3, viewModel.currentState().step)
        viewModel.onEvent(AddComparisonEvent.Submit)
        // isLoading is already true right after Submit, before the upload finishes.
        assertEquals(true, viewModel.currentState().isLoading)
        // Polls for up to ten seconds, running main-looper work each round and taking from
        // finishEvents without suspending, until one finish event arrives.
        val deadline = System.currentTimeMillis() + 10_000
        var finished = false
        while (!finished && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            finished = viewModel.finishEvents.tryReceive().isSuccess
            Thread.sleep(10)
        }
        assertEquals(true, finished)

        // Only interest 3, the selected one, is sent in the data part.
        assertEquals("""{"description":"which?","interestAndCategories":[3]}""", String(parts["data"]!!))
        val top = parts["files.firstImage"]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val bottom = parts["files.secondImage"]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Each image is cropped square to its shorter edge: 80 by 40 gives 40 by 40, and 30 by 60
        // gives 30 by 30.
        assertEquals(listOf(40, 40, 30, 30), listOf(top.width, top.height, bottom.width, bottom.height))
        // The centre of firstImage is red and the centre of secondImage is blue, so the photos
        // keep their order.
        assertEquals(true, Color.red(top.getPixel(20, 20)) > 200 && Color.blue(top.getPixel(20, 20)) < 50)
        assertEquals(true, Color.blue(bottom.getPixel(15, 15)) > 200 && Color.red(bottom.getPixel(15, 15)) < 50)
    }
}
