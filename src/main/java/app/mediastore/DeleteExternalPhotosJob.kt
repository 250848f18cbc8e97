/*
 * Deletes each cached external photo through the content resolver. When deletion is refused, it
 * emits an intent sender request that the caller can launch so the user approves it. On Android R
 * and newer, one request covers every photo in the list and the loop stops. On Q, the request
 * comes from the recoverable exception for that one photo. Older versions emit nothing.
 */
package app.mediastore

import android.app.RecoverableSecurityException
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import kotlinx.coroutines.flow.FlowCollector
import photo.external.ExternalPhotoCached

class DeleteExternalPhotosJob(
    private val uris: List<ExternalPhotoCached>,
    private val owner: MediaStoreDatabase
) {
    suspend fun run(consumer: FlowCollector<IntentSenderRequest>) {
        for (uri in uris) {
            try {
                owner.contentResolver.delete(uri.contentUri, null, null)
            } catch (exception: SecurityException) {
                val intentSender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    MediaStore.createDeleteRequest(owner.contentResolver, uris.map { it.contentUri }).intentSender
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val recoverableSecurityException = exception as? RecoverableSecurityException
                    recoverableSecurityException?.userAction?.actionIntent?.intentSender
                } else {
                    null
                }
                // When no sender is available, the photo is left in place and the loop moves on.
                if (intentSender != null) {
                    consumer.emit(IntentSenderRequest.Builder(intentSender).build())
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    break
                }
            }
        }
    }
}
