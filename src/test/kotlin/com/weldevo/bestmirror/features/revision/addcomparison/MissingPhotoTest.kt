/*
 * Checks that submitting a comparison whose bottom photo file does not exist ends without any
 * network request. The view model is wired by hand from real use cases, an ImageFiles helper
 * writing into a private tmpCache folder, and a Retrofit client whose interceptor counts each call
 * and throws. After selecting a red 60×20 PNG and an unwritten path, the test submits and pumps
 * the main looper until noConnectionEvents delivers a value. It then asserts four things: the
 * value was false, loading ended, the interceptor saw no call, and tmpCache holds exactly one
 * non-empty image of 20×20.
 */
package com.weldevo.bestmirror.features.revision.addcomparison

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.core.util.PremiumHelperWrapperImpl
import app.revision.usecase.PrepareImageToUploadUseCase
import app.revision.usecase.UploadToComparesUseCase
import app.user.InterestAndCategoryRepository
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import comparison.add.AddComparisonEvent
import images.ImageFiles
import interests.presentation.InterestItem
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import premium.PremiumHelper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissingPhotoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aMissingPhotoIsRefusedAfterTheOtherIsCroppedIntoTheTemporaryFolder() {
        // Counts requests that reach the interceptor; because the interceptor throws IOException,
        // any such call fails, and the final check needs this to stay 0.
        var uploads = 0
        val api = Retrofit.Builder().baseUrl("https://revision.example/")
            .client(OkHttpClient.Builder().addInterceptor { uploads++; throw IOException("no upload expected") }.build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build().create(RevisionApi::class.java)
        // Stub repository: insertAll discards its input and the flow emits a single empty list.
        val noInterests = object : InterestAndCategoryRepository {
            override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) = Unit
            override fun getInterestAndCategories() = flowOf(emptyList<InterestAndCategory>())
        }
        // Handed to ImageFiles, and the check at the end lists whatever was written here; mkdirs
        // makes sure the folder exists before either use.
        val tmpCache = File(context.cacheDir, "tmpCache").apply { mkdirs() }
        // Built as the DI graph builds it: errors go to the premium helper's wrapper.
        val viewModel = AddComparisonViewModel(
            UploadToComparesUseCase(
                PrepareImageToUploadUseCase(ImageFiles(context, tmpCache)),
                ToCompareRepositoryImpl(api, InterestAndCategoryResolver(noInterests, ResourceProvider(context))),
            ),
            PremiumHelperWrapperImpl(PremiumHelper.getInstance()),
            FirebaseAnalytics.getInstance(context),
        )
        // A 60×20 image: the final check expects 20×20, a square with the side of the 20-pixel
        // short edge.
        val top = File(context.filesDir, "top.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // gone.png is never written, so the bottom path names a file that does not exist.
        viewModel.onEvent(AddComparisonEvent.SetSelectedPhotos(top.path, File(context.filesDir, "gone.png").path))
        viewModel.onEvent(AddComparisonEvent.SetDescriptionAndCategories("which?", listOf(InterestItem(3, "Sport", true))))
        viewModel.onEvent(AddComparisonEvent.Submit)
        // Stays null until an element arrives; ?.not() turns a received false into true, so the
        // check passes only if the view model sent false.
        var refused: Boolean? = null
        // Wall-clock cap of 10 s: each pass runs posted main-looper work, polls the channel
        // without suspending, and sleeps 10 ms so work on other threads can move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (refused == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            refused = viewModel.noConnectionEvents.tryReceive().getOrNull()?.not()
            Thread.sleep(10)
        }
        assertEquals(true, refused)
        assertEquals(false, viewModel.currentState().isLoading)
        assertEquals(0, uploads)

        // The top photo, cropped square; nothing stands for the missing one
        val cropped = tmpCache.listFiles()!!.filter { it.length() > 0 }.map { it.readBytes().let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } }
        // listFiles() is non-null because the folder was created above; zero-length files are
        // dropped before decoding, so exactly one written image must remain.
        assertEquals(listOf(listOf(20, 20)), cropped.map { listOf(it.width, it.height) })
    }
}
