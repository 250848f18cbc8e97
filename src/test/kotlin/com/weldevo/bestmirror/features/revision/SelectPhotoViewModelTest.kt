/*
 * Robolectric tests of SelectPhotoViewModel, run against a test MediaStore provider and an
 * in-memory Room database. The first test picks two device photos. It passes their URIs through
 * StepSelectPhotosViewModel into AddComparisonViewModel and expects comparisonData to hold them in
 * top and bottom order. The second test wraps the device photo source so that its first read
 * throws, then checks that a second pick still loads the device gallery. Both tests poll
 * view-model state with waitFor rather than asserting at once, because the view models update
 * their state on their own.
 */
package com.weldevo.bestmirror.features.revision

import android.net.Uri
import android.provider.MediaStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.gallery.external.usecase.GetExternalPhotosUseCase
import app.mediastore.MediaStoreDatabase
import app.repository.PhotoRepositoryImpl
import app.revision.usecase.PrepareImageToUploadUseCase
import app.revision.usecase.UploadToComparesUseCase
import app.user.InterestAndCategoryRepository
import app.user.InterestAndCategoryResolver
import app.user.ResourceProvider
import app.user.ToCompareRepositoryImpl
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.TestMediaProvider
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.revision.addcomparison.presentation.AddComparisonViewModel
import com.weldevo.bestmirror.features.revision.addcomparison.steps.selectphotos.presentation.StepSelectPhotosViewModel
import com.weldevo.bestmirror.features.revision.common.selectphoto.presentation.SelectPhotoViewModel
import com.weldevo.bestmirror.features.revision.core.data.remote.RevisionApi
import com.weldevo.bestmirror.features.revision.core.domain.model.InterestAndCategory
import com.weldevo.bestmirror.features.revision.login.domain.ErrorReporter
import comparison.add.AddComparisonEvent
import gallery.usecase.ClearPhotosUseCase
import images.ImageFiles
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import photos.PhotoProvider
import photos.repository.ExternalPhotoRepositoryImpl
import photoselect.PhotoSelectAction
import retrofit2.Retrofit
import selectphotos.model.PhotoSide
import selectphotoscontract.SelectPhotosEvent

@RunWith(RobolectricTestRunner::class)
class SelectPhotoViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun picksTwoDevicePhotosAndHandsThemToTheAddComparisonStep() {
        // Registers TestMediaProvider under the MediaStore authority, so MediaStoreDatabase reads
        // the photos from that provider.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        // Main-thread queries are allowed so the runBlocking insert below can run on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        // The single cached photo is what the picker should list before anything is picked.
        runBlocking { db.photoDao.insertPhoto(PhotoCached(path = "/mirror/1.jpg")) }
        val picker = SelectPhotoViewModel(
            ClearPhotosUseCase(PhotoRepositoryImpl(db.photoDao)),
            GetExternalPhotosUseCase(ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))),
            analytics(),
        )
        // The app's own photos come first.
        waitFor { picker.currentState().photos.map { it.uri } == listOf("/mirror/1.jpg") }

        // The first pick in the device gallery loads it; the next one selects.
        fun pick(id: Int): String {
            val uri = "content://media/external/images/media/$id"
            // This first external pick switches the picker to the device gallery and loads its
            // photos.
            picker.onEvent(PhotoSelectAction.SelectPhoto(Uri.parse(uri), isExternal = true, shouldShowContinueButton = true))
            waitFor { picker.currentState().isExternalGallery && picker.currentState().photos.isNotEmpty() }
            // The same event, sent again once the gallery is loaded, selects the photo and shows
            // the continue button.
            picker.onEvent(PhotoSelectAction.SelectPhoto(Uri.parse(uri), isExternal = true, shouldShowContinueButton = true))
            waitFor { picker.currentState().selectedPhotoId == id && picker.currentState().isContinueButtonVisible }
            // Returns the URI of the selected photo; single fails if no photo, or more than one,
            // has that id.
            return picker.currentState().photos.single { it.id == picker.currentState().selectedPhotoId }.uri
        }

        val step = StepSelectPhotosViewModel(analytics())
        // Photo 12 goes on top and photo 10 on the bottom.
        for ((side, id) in listOf(PhotoSide.TOP to 12, PhotoSide.BOTTOM to 10)) {
            // Makes this side the active one before its photo is picked and handed back with
            // PhotoForSelection and Photo.
            step.onEvent(SelectPhotosEvent.Selected(side))
            val path = pick(id)
            step.onEvent(SelectPhotosEvent.PhotoForSelection(path, true))
            step.onEvent(SelectPhotosEvent.Photo(side, path))
            // After the TOP round, top is still active. After the BOTTOM round, it no longer is.
            // Neither side is left in the selected state.
            waitFor { step.currentState().let { it.top.active == (side == PhotoSide.TOP) && !it.top.selected && !it.bottom.selected } }
        }
        waitFor { step.currentState().selected }
        // The picker lists the device's photos, newest first.
        assertEquals(listOf(12, 11, 10), picker.currentState().photos.map { it.id })

        // An interest repository that stores nothing and always emits an empty list.
        val noInterests = object : InterestAndCategoryRepository {
            override suspend fun insertAll(interestAndCategories: List<InterestAndCategory>) = Unit
            override fun getInterestAndCategories() = flowOf(emptyList<InterestAndCategory>())
        }
        // Retrofit built with only a base URL and no converter supplies the RevisionApi passed to
        // ToCompareRepositoryImpl.
        val api = Retrofit.Builder().baseUrl("https://revision.example/").build().create(RevisionApi::class.java)
        val addComparison = AddComparisonViewModel(
            UploadToComparesUseCase(
                PrepareImageToUploadUseCase(ImageFiles(context, context.cacheDir)),
                ToCompareRepositoryImpl(api, InterestAndCategoryResolver(noInterests, ResourceProvider(context))),
            ),
            ErrorReporter(),
            analytics(),
        )
        // Hands over the paths that the step stored for each side.
        addComparison.onEvent(AddComparisonEvent.SetSelectedPhotos(step.currentState().top.photoPath, step.currentState().bottom.photoPath))
        // Reaching step 2 shows that the view model accepted the pair; comparisonData is checked
        // only after that.
        waitFor { addComparison.currentState().step == 2 }
        assertEquals("content://media/external/images/media/12", addComparison.comparisonData.topPhotoPath)
        assertEquals("content://media/external/images/media/10", addComparison.comparisonData.bottomPhotoPath)
        db.close()
    }

    @Test
    fun aDeviceGalleryThatFailedToLoadLoadsOnTheNextPick() {
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        val device = ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))
        // Flips to true on the first read of photos, so every later read goes to the device.
        var failed = false
        // the device's photos can't be had the first time
        val failingOnce = object : PhotoProvider by device {
            // The first read sets failed and throws; each later read returns the device
            // repository's photos.
            override val photos get() = if (failed) device.photos else { failed = true; throw IllegalStateException("no access") }
        }
        val picker = SelectPhotoViewModel(ClearPhotosUseCase(PhotoRepositoryImpl(db.photoDao)), GetExternalPhotosUseCase(failingOnce), analytics())
        val pick = PhotoSelectAction.SelectPhoto(Uri.parse("content://media/external/images/media/12"), isExternal = true, shouldShowContinueButton = true)
        // This pick meets the throwing read.
        picker.onEvent(pick)
        // Runs any work the failed load posted before the second pick is sent.
        ShadowLooper.idleMainLooper()
        // The identical pick must now load the device gallery, which the waitFor below checks.
        picker.onEvent(pick)
        waitFor { picker.currentState().isExternalGallery && picker.currentState().photos.isNotEmpty() }
        db.close()
    }
}
