/*
 * Holds a photo's numeric id together with its Android content Uri.
 */
package photos

import android.net.Uri

data class ExternalPhoto(
    val id: Long,
    val contentUri: Uri
)
