/*
 * Gives the photos flow and updates or deletes a mirror by id.
 */
package gallery.data

import app.repository.PhotosFlow

interface MirrorLocalDataSource {

    fun getDao(): PhotosFlow

    suspend fun updateMirror(id: Int)
    suspend fun deleteMirror(id: String)
}
