/*
 * A contract with two callbacks: one taking a photo Uri, the other taking no arguments.
 */
package photoeditor.ui

import android.net.Uri

interface PhotoLoadCallback {
    fun onPhotoLoaded(photoUri: Uri)

    fun onLoadComplete()
}
