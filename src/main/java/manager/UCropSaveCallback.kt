package manager

import android.net.Uri
import app.photoedit.UCropManager
import com.yalantis.ucrop.callback.BitmapCropCallback

/**
 * Hands the cropped file to the manager's listener; a failed crop only ends the loading state.
 */
class UCropSaveCallback(private val manager: UCropManager) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int) {
        manager.listener?.onImageSaved(resultUri)
    }

    override fun onCropFailure(t: Throwable) {
        manager.listener?.onLoadComplete()
    }
}
