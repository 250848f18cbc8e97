/*
 * Declares a nested callback that builds an r.d1_2 and may throw InitializationException.
 */
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.InitializationException;

import java.util.Set;

public interface x_2 {

    interface a_2 {
        r.d1_2 a(Context context, Object obj, Set set) throws InitializationException;
    }
}
