/*
 * Keeps the device's external images, newest first, in a state flow that collectors observe. A
 * query reads the image IDs and turns each one into a content URI. The nested observer reruns that
 * query whenever the media store reports a change, once something registers it with the resolver.
 */
package app.mediastore

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import photo.external.ExternalPhotoCached
import kotlin.coroutines.EmptyCoroutineContext

class MediaStoreDatabase(context: Context) {
    val contentResolver: ContentResolver = context.contentResolver
    val contentObserver = ContentChangeObserver()

    val photos = MutableStateFlow<List<ExternalPhotoCached>>(listOf())

    /**
     * With no handler, onChange runs on whatever thread delivers it, and runBlocking holds that
     * thread until the reload on the IO dispatcher finishes.
     */
    inner class ContentChangeObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            runBlocking(EmptyCoroutineContext) {
                withContext(Dispatchers.IO) {
                    loadExternalPhotos()
                }
            }
        }
    }

    companion object {
        /**
         * Q and newer name the external volume explicitly, while older versions use the fixed
         * external URI.
         */
        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
        )
    }

    fun loadExternalPhotos() {

        val photos = mutableListOf<ExternalPhotoCached>()

        contentResolver.query(imageUri, projection, null, null, "${MediaStore.Images.Media.DATE_TAKEN} DESC")?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                photos.add(ExternalPhotoCached(id, contentUri))
            }
        }

        // this.photos is the state flow, not the local list. The update replaces the whole value,
        // so an empty result or a null cursor publishes an empty list.
        this.photos.apply { update { photos } }
    }
}
