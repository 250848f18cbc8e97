/*
 * Wraps a CameraCharacteristics and memoises key lookups, so repeated reads of most keys skip the
 * platform call. The constructor picks CharacteristicsApi28 on SDK 28 and later and
 * CharacteristicsBase otherwise. get() reads through that object's characteristics field.
 */
package app.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class CameraCharacteristicsCompat {

    public final CharacteristicsBase characteristicsImpl;
    /**
     * Maps each key to its first non-null value. get() reads and writes it only while holding this
     * object's monitor.
     */
    public final HashMap cache = new HashMap<>();

    public CameraCharacteristicsCompat(@NonNull CameraCharacteristics cameraCharacteristics) {
        if (Build.VERSION.SDK_INT >= 28) {
            characteristicsImpl = new CharacteristicsApi28(cameraCharacteristics);
        } else {
            characteristicsImpl = new CharacteristicsBase(cameraCharacteristics);
        }
    }

    /**
     * Returns the value for the key; values other than the sensor orientation are cached
     * after the first non-null lookup.
     */
    @Nullable
    public final <T> T get(@NonNull CameraCharacteristics.Key<T> key) {
        // Sensor orientation bypasses the cache, so every call reads it again.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return characteristicsImpl.characteristics.get(key);
        }
        T value;
        synchronized (this) {
            value = (T) cache.get(key);
            if (value != null) {
                return value;
            }
            value = characteristicsImpl.characteristics.get(key);
            // A null value is not stored, so a key the device lacks is queried on every call. A
            // non-null one, such as a first LENS_FACING read, is served from the cache from then
            // on.
            if (value != null) {
                cache.put(key, value);
            }
        }
        return value;
    }
}
