/*
 * Declares a lookup interface returning a LinkedHashSet, an s.d0_2 and, per string, an r.h0_2,
 * plus a nested factory building an r.w_2.
 */
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

public interface y_2 {

    interface a_2 {
        r.w_2 a(Context context, c_2 config, androidx.camera.core.p_2 selector) throws InitializationException;
    }

    LinkedHashSet a();

    s.d0_2 b();

    r.h0_2 c(String str) throws CameraUnavailableException;
}
