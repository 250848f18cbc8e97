package com.weldevo.bestmirror.features.revision.addcomparison

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.weldevo.bestmirror.core.app.main.presentation.MainActivity
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel
import comparison.add.AddComparisonEvent
import interests.presentation.InterestItem
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddComparisonFromTheGraphTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aMissingPhotoIsRefusedAfterTheOtherIsCroppedIntoTheTemporaryFolder() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.weldevo.bestmirror.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The view model as the program's graph builds it.
        val viewModel = ViewModelProvider(activity)[AddComparisonViewModel::class.java]
        val top = File(context.filesDir, "top.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        viewModel.onEvent(AddComparisonEvent.SetSelectedPhotos(top.path, File(context.filesDir, "gone.png").path))
        viewModel.onEvent(AddComparisonEvent.SetDescriptionAndCategories("which?", listOf(InterestItem(3, "Sport", true))))
        viewModel.onEvent(AddComparisonEvent.Submit)
        var refused: Boolean? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (refused == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            refused = viewModel.noConnectionEvents.tryReceive().getOrNull()?.not()
            Thread.sleep(10)
        }
        assertEquals(true, refused)
        assertEquals(false, viewModel.currentState().isLoading)

        // The top photo, cropped square; nothing stands for the missing one
        val cropped = File(context.cacheDir, "tmpCache").listFiles()!!.mapNotNull { BitmapFactory.decodeFile(it.path) }
        assertEquals(listOf(listOf(20, 20)), cropped.map { listOf(it.width, it.height) })
    }
}
