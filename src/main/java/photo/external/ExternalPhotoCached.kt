/*
 * Pairs a numeric id with the content Uri of a photo.
 */
package photo.external

import android.net.Uri

data class ExternalPhotoCached(
    val id: Long,
    val contentUri: Uri
) {
    override fun toString(): String {
        return "ExternalPhotoCached(id=$id, contentUri=$contentUri)"
    }
}
