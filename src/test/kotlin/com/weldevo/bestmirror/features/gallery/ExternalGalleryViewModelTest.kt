/*
 * Tests the device-photos view model against a provider registered at the media store authority,
 * so MediaStoreDatabase reads and deletes through TestMediaProvider's map. The provider answers
 * every query with all its images, newest taken first. A delete notifies observers of the images
 * URI so the view model can reload. The test grants permission, waits for the list and checks a
 * URI built from an id. It then deletes two photos and checks both the state and the provider's
 * map.
 */
package com.weldevo.bestmirror.features.gallery

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.gallery.external.usecase.GetExternalPhotosUseCase
import app.gallery.external.usecase.RemoveExternalPhotosUseCase
import app.gallery.external2.ExternalGalleryAction
import app.mediastore.MediaStoreDatabase
import com.weldevo.bestmirror.features.gallery.external.presentation.ExternalGalleryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import photos.repository.ExternalPhotoRepositoryImpl

/** The device's images: ids with the time each was taken; a delete removes the row and tells observers. */
class TestMediaProvider : ContentProvider() {
    /**
     * Ids 10, 11 and 12 with taken times 1000, 2000 and 3000, so newest first gives 12, 11, 10.
     */
    val images = mutableMapOf(10L to 1000L, 11L to 2000L, 12L to 3000L)

    override fun onCreate() = true

    /**
     * Projection, selection, arguments and sort order are all ignored; the ordering is done here.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN)).apply {
            images.entries.sortedByDescending { it.value }.forEach { addRow(arrayOf(it.key, it.value)) }
        }

    /**
     * The id is parsed from the URI's last path segment; an id not in the map returns 0 and
     * notifies nobody.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val removed = images.remove(ContentUris.parseId(uri)) != null
        if (removed) context!!.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        return if (removed) 1 else 0
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ExternalGalleryViewModelTest {

    @Test
    fun listsTheMediaStoreOnceAllowedAndDeletesTheSelection() {
        val provider = Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        val repository = ExternalPhotoRepositoryImpl(MediaStoreDatabase(ApplicationProvider.getApplicationContext()))
        val vm = ExternalGalleryViewModel(GetExternalPhotosUseCase(repository), RemoveExternalPhotosUseCase(repository), analytics())
        fun ids() = vm.currentState().photos.map { it.id }

        vm.dispatch(ExternalGalleryAction.UpdateIsReadWritePermissionGranted(true))
        // 12, 11, 10 is the provider's descending taken order, passed through unchanged.
        waitFor { ids() == listOf(12, 11, 10) }
        assertEquals(listOf("content://media/external/images/media/11"), vm.photoUris(listOf(11L)))

        vm.dispatch(ExternalGalleryAction.DeleteSelectedPhotos(listOf(12L, 10L)))
        waitFor { ids() == listOf(11) }
        assertEquals(setOf(11L), provider.images.keys)
    }
}
