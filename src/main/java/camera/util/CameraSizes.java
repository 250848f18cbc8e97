/*
 * Holds shared android.util.Size constants for camera resolutions and a helper that gives a size's
 * pixel count.
 */
package camera.util;

import android.util.Size;

public final class CameraSizes {

    public static final Size SIZE_ZERO = new Size(0, 0);
    public static final Size SIZE_VGA = new Size(640, 480);
    public static final Size SIZE_480P = new Size(720, 480);
    public static final Size SIZE_1080P = new Size(1920, 1080);

    /**
     * Multiplies width by height as int, so SIZE_1080P gives 1920 x 1080 = 2,073,600 and SIZE_ZERO
     * gives 0.
     */
    public static int area(Size ss) {
        return ss.getWidth() * ss.getHeight();
    }
}
