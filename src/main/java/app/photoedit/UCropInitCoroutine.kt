/*
 * Wires a uCrop view inside a fragment to a UCropManager and loads the image into it, all
 * synchronously inside start.
 */
package app.photoedit

import android.net.Uri
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File

class UCropInitCoroutine(
    private val manager: UCropManager,
    private val viewId: Int,
    private val options: UCropManager.Options,
    private val sourceUri: Uri,
    private val sourcePath: String
) {
    fun start() {
        // This is null if the fragment has no view yet or holds no view with viewId, and both
        // cases throw below.
        val uCropView: UCropView? = manager.fragment.view?.findViewById(viewId)
        if (uCropView == null) {
            throw IllegalStateException("Fragment must contains uCropView")
        } else {
            // Stores the view and the options on the manager before asking it for the gesture
            // view. Registers the listeners before setImageUri so that image load callbacks reach
            // the manager.
            manager.uCropView = uCropView
            manager.options = this.options
            val gestureCropImageView: GestureCropImageView = manager.gestureCropView()
            gestureCropImageView.setTransformImageListener(manager)
            gestureCropImageView.setOnTouchListener(UCropTouchListener(this.manager))
            gestureCropImageView.setDoubleTapScaleSteps(Int.MAX_VALUE)
            // The output URI points at the file at sourcePath.
            val saveUri: Uri = Uri.fromFile(File(this.sourcePath))
            manager.uCropView.cropImageView.setImageUri(sourceUri, saveUri)
        }
    }
}
