/*
 * Wraps an android.hardware.Camera in a SurfaceView that shows a portrait preview and gives its
 * host freeze, zoom, brightness overlay and still capture. The host calls openCamera first. It
 * finds a device through the companion, registers this view as the surface callback and reads the
 * zoom limit. The surface callbacks then attach and start the preview and size the view to the
 * preview's aspect ratio. frameIsHold is shared state: while the preview is frozen, takePhoto and
 * setZoom refuse and show a toast. releaseCamera stops and frees the device and clears the
 * reference.
 */
package com.weldevo.bestmirror.widget.camera

import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.model.Frame
import java.io.IOException

class CameraWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    var activity: Activity? = null

    var camera: Camera? = null
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * Rotation in degrees passed to setDisplayOrientation; because it is fixed at 90,
     * updateLayoutAspect always takes the height/width ratio of the preview.
     */
    private val displayOrientation = 90

    /**
     * True while togglePreview has stopped the preview, which leaves the last frame on screen;
     * canCapture checks it.
     */
    var frameIsHold = false
        private set
    var flashIsOn = false
        private set

    /**
     * Highest zoom step reported by the camera, read in openCamera; it stays 0 until a camera
     * opens, and setZoom treats 0 as no zoom.
     */
    var maxZoom = 0
        private set

    /**
     * Sets the picture size on the camera's parameters object; nothing takes effect until the
     * caller assigns the parameters back to the camera.
     */
    private fun configurePictureSize(camera: Camera): Camera.Parameters {
        val parameters = camera.parameters
        val largest = findLargestPictureSize(camera)
        parameters.setPictureSize(largest.width, largest.height)
        return parameters
    }

    /**
     * Chooses by width alone with a strict comparison, so among equal widths the first listed size
     * wins; an empty list throws at supported[0], and takePhoto's catch absorbs that.
     */
    private fun findLargestPictureSize(camera: Camera): Camera.Size {
        val supported = camera.parameters.supportedPictureSizes
        var result = supported[0]
        for (i in supported.indices) {
            if (supported[i].width > result.width) {
                result = supported[i]
            }
        }
        return result
    }

    /**
     * Fits the view inside the surface size recorded in surfaceChanged while keeping the preview's
     * aspect. Example: a 1920x1080 preview gives xFactor 1080/1920 = 0.5625. In a 1080x2000
     * surface, yFactor is 0.54, so xFactor is larger and the view becomes 1080 wide and
     * 1080/0.5625 = 1920 tall, centred in its parent.
     */
    private fun updateLayoutAspect(camera: Camera) {
        val xFactor: Float
        xFactor = if (displayOrientation == 90 || displayOrientation == 270) {
            camera.parameters.previewSize.height.toFloat() / camera.parameters.previewSize.width.toFloat()
        } else {
            camera.parameters.previewSize.width.toFloat() / camera.parameters.previewSize.height.toFloat()
        }
        val yFactor = previewWidth.toFloat() / previewHeight.toFloat()
        // The cast requires a RelativeLayout parent; any other parent makes it throw, and
        // surfaceChanged's catch logs that.
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        if (xFactor > yFactor) {
            layoutParams.width = previewWidth
            layoutParams.height = (previewWidth / xFactor).toInt()
        } else {
            layoutParams.width = (xFactor * previewHeight).toInt()
            layoutParams.height = previewHeight
        }
        // -1 is RelativeLayout.TRUE, which switches the centring rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        setLayoutParams(layoutParams)
    }

    /**
     * Attaches the preview to this view's surface and then starts it; each step has its own catch,
     * so a failed attach still tries to start.
     */
    fun startPreview() {
        if (camera != null) {
            try {
                camera!!.setPreviewDisplay(holder)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            try {
                camera!!.startPreview()
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Freezes or resumes by stopping or restarting the preview. The flag is cleared before
     * startPreview, so a throwing restart still leaves the view marked live. flashIsOn is cleared
     * on either toggle.
     */
    fun togglePreview() {
        if (flashIsOn) {
            flashIsOn = false
        }
        if (camera != null) {
            try {
                if (frameIsHold) {
                    frameIsHold = false
                    camera!!.startPreview()
                } else {
                    camera!!.stopPreview()
                    frameIsHold = true
                }
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Maps brightness 0–100 onto one of two overlay alphas and hides the other overlay. At 75 the
     * bright overlay gets (75-50)*2/100 = 0.5. At 25 the dark overlay gets (100-25-51)*2/100 =
     * 0.48. At 50 both overlays get 0.
     */
    fun updateBrightness(brightness: Double, brightScreen: ImageView, darkScreen: ImageView) {
        if (brightness >= 50) {
            val value = ((brightness - 50) * 2).toInt().toFloat() / 100.toFloat()
            brightScreen.alpha = value
            darkScreen.alpha = 0f
        } else {
            val value = ((100 - brightness - 51) * 2).toInt().toFloat() / 100f
            darkScreen.alpha = value
            brightScreen.alpha = 0f
        }
    }

    /**
     * Returns true only when a device was found and configured, and false on any RuntimeException.
     * Adding the surface callback here is what lets the surface methods below drive the preview.
     */
    fun openCamera(facing: Int): Boolean {
        return try {
            camera = CameraProvider.findCamera(facing)
            if (camera != null) {
                camera!!.setDisplayOrientation(displayOrientation)
                holder.addCallback(this)
                maxZoom = camera!!.parameters.maxZoom

                val cameraParameters = camera!!.parameters
                // Continuous-picture focus is applied only when the camera lists it; otherwise the
                // default focus mode stays.
                if (cameraParameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                    cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    camera!!.parameters = cameraParameters
                }

                true
            } else {
                false
            }
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * lock() reacquires the device for this process before it is stopped and released; setting
     * camera to null lets later calls see that no device is open.
     */
    fun releaseCamera() {
        try {
            if (camera != null) {
                camera!!.lock()
                camera!!.stopPreview()
                camera!!.setPreviewCallback(null)
                camera!!.release()
                camera = null
            }
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        }
    }

    /**
     * Refuses while frozen, then applies the widest picture size and passes PhotoCaptureCallback
     * as the JPEG callback of takePicture.
     */
    fun takePhoto(savePhoto: PhotoSaver, frame: Frame, isMirror: Boolean) {
        if (!canCapture()) return
        if (camera != null) {
            try {
                val parameters = configurePictureSize(camera!!)
                camera!!.parameters = parameters
                camera!!.takePicture(null, null, PhotoCaptureCallback(context, savePhoto, frame, isMirror))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The maxZoom check comes first because with 0 the divisor (0*1.1).toInt() is 0 and the
     * division would throw.
     */
    fun setZoom(zoom: Int) {
        if (maxZoom == 0) {
            return
        }
        if (!canCapture()) return
        if (camera == null) {
            return
        }
        // Scales the request down by about 1/1.1 using integer division. With maxZoom 99 the
        // divisor is 108, so zoom 108 maps to 99 and zoom 50 maps to 4950/108 = 45.
        val compensatedZoom = zoom * maxZoom / (maxZoom * 1.1).toInt()
        if (compensatedZoom < 0) {
            return
        }
        try {
            val parameters = camera!!.parameters
            if (parameters.isZoomSupported) {
                if (compensatedZoom <= maxZoom) {
                    parameters.zoom = compensatedZoom
                    camera!!.parameters = parameters
                } else {
                    return
                }
            } else {
                return
            }
        } catch (ignore: RuntimeException) {
            return
        }
        // After the parameter change, the preview display is reattached and the preview restarted,
        // with any failure ignored.
        try {
            camera!!.setPreviewDisplay(holder)
        } catch (ignore: Exception) {
        }
        try {
            camera!!.startPreview()
        } catch (ignore: Exception) {
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shared guard for capture and zoom: while the frame is held, it shows the unpause message and
     * returns false.
     */
    private fun canCapture(): Boolean {
        if (frameIsHold) {
            val message = context.getString(R.string.click_unpause)
            showToast(message)
            return false
        }
        return true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (camera != null) {
            try {
                camera!!.startPreview()
            } catch (e: RuntimeException) {
                Log.e("CameraPreview", "surfaceCreated: exception: " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * The preview is stopped before its display settings change; if camera is null, the !! throws
     * and the catch swallows it.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.surface == null) {
            return
        }

        try {
            camera!!.stopPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (camera != null) {
                camera!!.setDisplayOrientation(displayOrientation)
                camera!!.setPreviewDisplay(holder)
                camera!!.startPreview()
            }
            // Only the first surface size is kept, so later size changes, including those from
            // this view resizing itself, leave the reference size untouched.
            if (previewWidth == 0) {
                previewWidth = width
                previewHeight = height
            }
            if (camera != null) {
                updateLayoutAspect(camera!!)
            }
        } catch (error: Exception) {
            Log.e("CameraPreview", "surfaceChanged: ", error)
        }
    }

    /**
     * Does nothing; the camera stays open until releaseCamera runs.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    companion object CameraProvider {

        /**
         * Opens the first camera whose facing matches and moves on to the next match if one fails
         * to open; the result == null check stops further opens once one succeeds. If none opens,
         * Camera.open() falls back to the default back-facing camera, so the result may face the
         * other way or be null.
         */
        fun findCamera(facing: Int): Camera? {
            val cameraInfo = Camera.CameraInfo()
            val numberOfCameras = Camera.getNumberOfCameras()
            var result: Camera? = null
            if (numberOfCameras > 0) {
                for (i in 0 until numberOfCameras) {
                    Camera.getCameraInfo(i, cameraInfo)
                    if (cameraInfo.facing == facing && result == null) {
                        try {
                            result = Camera.open(i)
                        } catch (ex: RuntimeException) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            if (result == null) {
                try {
                    result = Camera.open()
                } catch (ex: RuntimeException) {
                    ex.printStackTrace()
                }
            }
            return result
        }
    }
}
