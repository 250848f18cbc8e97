/*
 * Holds the shared waitFor helper and tests the mirror gallery view model over an in-memory table
 * of three photo rows backed by real files. It covers listing, a delete that can be undone, and a
 * permanent delete that removes the files.
 */
package com.weldevo.bestmirror.features.gallery

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.gallery.MirrorGalleryAction
import app.repository.PhotoRepositoryImpl
import com.weldevo.bestmirror.core.data.local.room.MirrorRoomDatabase
import com.weldevo.bestmirror.core.data.local.room.model.PhotoCached
import com.weldevo.bestmirror.features.gallery.mirror.presentation.MirrorGalleryViewModel
import gallery.usecase.ClearPhotosUseCase
import gallery.usecase.DeletePhotosUseCase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Waits, running the main looper, until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds plus work
    // time; the sleep gives background threads room to progress.
    repeat(1000) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    // One last check after the final round, so a condition met during the last sleep still passes;
    // otherwise check throws IllegalStateException.
    check(condition()) { "condition not met" }
}

@RunWith(RobolectricTestRunner::class)
class MirrorGalleryViewModelTest {

    @Test
    fun listsThePhotoTableThenDeletesSelectedWithUndoThenForGood() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(context, MirrorRoomDatabase::class.java).allowMainThreadQueries().build()
        val files = (1..3).map { File(context.filesDir, "mirror_$it.jpg").apply { writeText("jpg") } }
        runBlocking { files.forEach { db.photoDao.insertPhoto(PhotoCached(path = it.path)) } }
        val repository = PhotoRepositoryImpl(db.photoDao)
        val vm = MirrorGalleryViewModel(ClearPhotosUseCase(repository), DeletePhotosUseCase(repository), analytics())
        fun ids() = vm.currentState().photos.map { it.id }

        // Rows get ids 1 to 3 in insert order and the list is newest first, hence 3, 2, 1.
        waitFor { ids() == listOf(3, 2, 1) }
        vm.onAction(MirrorGalleryAction.DeleteSelectedPhotos(listOf(3L, 1L)))
        waitFor { ids() == listOf(2) }
        // Undo puts the list back and leaves the files alone.
        vm.onAction(MirrorGalleryAction.Empty)
        assertEquals(listOf(3, 2, 1), ids())

        vm.onAction(MirrorGalleryAction.DeleteSelectedPhotos(listOf(3L, 1L)))
        waitFor { ids() == listOf(2) }
        // With permanently set, the files of ids 3 and 1 are removed, which are files[2] and
        // files[0]; files[1] stays.
        vm.onAction(MirrorGalleryAction.DeleteSelectedPhotos(listOf(3L, 1L), permanently = true))
        waitFor { !files[2].exists() && !files[0].exists() }
        assertEquals(true, files[1].exists())
        db.close()
    }
}
