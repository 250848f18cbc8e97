/*
 * Subclass that CameraCharacteristicsCompat selects on SDK 28 and later; it passes the
 * characteristics to CharacteristicsBase and adds nothing of its own.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

public final class CharacteristicsApi28 extends CharacteristicsBase {

    /**
     * Protected in a final class, so only code in app.camera can construct it.
     */
    protected CharacteristicsApi28(@NonNull CameraCharacteristics cameraCharacteristics) {
        super(cameraCharacteristics);
    }
}
