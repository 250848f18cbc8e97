/*
 * Opens PhotoFragment on the middle one of three stored photos and deletes it through the
 * confirmation dialog, then checks that only that photo's file is gone. The view model comes from
 * a hand-written factory over an in-memory Room database, while the host activity, test
 * application, analytics instance and waitFor come from the gallery tests.
 */
package com.weldevo.bestmirror.features.photo

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.mediastore.MediaStoreDatabase
import app.photo.usecase.DeletePhotoUseCase
import app.repository.PhotoRepositoryImpl
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.GalleryHostActivity
import com.weldevo.bestmirror.features.gallery.GalleryTestApp
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.photo.presentation.PhotoFragment
import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import mediaphotos.MediaStorePhotosUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import photos.repository.ExternalPhotoRepositoryImpl
import ui.deletedialog.DeleteDialogFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryTestApp::class)
class PhotoFragmentTest {

    @Test
    fun showsTheChosenPhotoAndDeletesItAfterConfirming() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        // Three small files containing the text "jpg", each stored in the photos table under its
        // own path.
        val files = (1..3).map { File(context.filesDir, "shown_$it.jpg").apply { writeText("jpg") } }
        runBlocking { files.forEach { db.photoDao.insertPhoto(PhotoCached(path = it.path)) } }
        val repository = PhotoRepositoryImpl(db.photoDao)
        val fragment = PhotoFragment().apply {
            // The test expects this to open pager page 1, the middle photo, whose file is
            // files[1].
            arguments = bundleOf("picture_id" to 2, "is_external_gallery" to false)
            viewModelFactory = object : PhotoViewModel.Factory {
                // The factory passes the fragment's position and arrow flag straight through and
                // wires the delete and clear use cases to the same repository.
                override fun create(position: Int, showRightArrow: Boolean) = PhotoViewModel(
                    ClearPhotosUseCase(repository),
                    MediaStorePhotosUseCase(ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))),
                    DeletePhotoUseCase(DeletePhotosUseCase(repository)),
                    position,
                    showRightArrow,
                    analytics()
                )
            }
        }
        val activity = Robolectric.buildActivity(GalleryHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // Photos load asynchronously, so the test waits for three pages with the middle one shown.
        waitFor { pager.adapter!!.count == 3 && pager.currentItem == 1 }

        fragment.requireView().findViewById<View>(R.id.btn_delete)!!.performClick()
        // The dialog is added under the deleteDialog tag; the test waits until it exists before
        // pressing its delete button.
        waitFor { fragment.childFragmentManager.findFragmentByTag("deleteDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("deleteDialog") as DeleteDialogFragment
        dialog.requireView().findViewById<View>(R.id.delete)!!.performClick()

        waitFor { !files[1].exists() }
        // Only the middle photo's file is removed; the first and third stay.
        assertEquals(true, files[0].exists() && files[2].exists())
        db.close()
    }
}
