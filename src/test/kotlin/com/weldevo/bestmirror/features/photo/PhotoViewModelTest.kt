package com.weldevo.bestmirror.features.photo

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.mediastore.MediaStoreDatabase
import app.photo.usecase.DeletePhotoUseCase
import app.repository.PhotoRepositoryImpl
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.analytics
import com.weldevo.bestmirror.features.gallery.waitFor
import com.weldevo.bestmirror.features.photo.presentation.PhotoViewModel
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import mediaphotos.MediaStorePhotosUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import photo.view.PhotoEvent
import photo.view.PositionEvent
import photos.repository.ExternalPhotoRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class PhotoViewModelTest {

    @Test
    fun opensOnTheChosenPhotoAndDeletesTheShownOne() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        val files = (1..3).map { File(context.filesDir, "photo_$it.jpg").apply { writeText("jpg") } }
        runBlocking { files.forEach { db.photoDao.insertPhoto(PhotoCached(path = it.path)) } }
        val repository = PhotoRepositoryImpl(db.photoDao)
        val vm = PhotoViewModel(
            ClearPhotosUseCase(repository),
            MediaStorePhotosUseCase(ExternalPhotoRepositoryImpl(MediaStoreDatabase(context))),
            DeletePhotoUseCase(DeletePhotosUseCase(repository)),
            2,
            false,
            analytics()
        )

        waitFor { vm.state.photos.map { it.id } == listOf(3, 2, 1) }
        // The pager reports its first page; with no position yet it is sent to photo 2.
        vm.onEvent(PhotoEvent.PageSelected(0))
        waitFor { vm.state.currentPosition == 0 }
        assertEquals(PositionEvent(1, true), vm.positions.tryReceive().getOrNull())
        assertEquals(true, vm.state.isDeleteActive)

        vm.deletePhoto(vm.state.photos[1])
        waitFor { !files[1].exists() }
        assertFalse(files[1].exists())
        db.close()
    }
}
