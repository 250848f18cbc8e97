package com.weldevo.bestmirror.features.mirror.utils.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.fragment.app.Fragment

/**
 * The torch of the fragment's device: the first camera with a flash unit. The torch toggle sets it
 * through [cameraManager] and records the result in [torchEnabled].
 */
class TorchManager(private val fragment: Fragment) {

    @JvmField
    val cameraManager: Lazy<CameraManager?> = lazy {
        fragment.context?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
    }

    @JvmField
    var torchEnabled: Boolean = false

    /** The id of the first camera with a flash unit, or null when there is none. */
    fun getCameraId(): String? {
        val manager = cameraManager.value ?: return null
        return manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }
    }
}
