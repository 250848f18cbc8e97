package manager

import app.photoedit.PhotoEditorManager
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Ends the loading of the photo into the PhotoEditor view, whether it loaded or failed.
 */
class PhotoEditorImageListener(private val manager: PhotoEditorManager) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        manager.listener?.onLoadComplete()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        manager.listener?.onLoadComplete()
    }
}
