/*
 * Combines small string and logging helpers with a factory whose d gathers all LibraryVersion
 * bindings and pairs them with a process-wide registry that is created lazily on first use. The
 * bundle parsing and release overrides each forward to a single static call.
 */
package app.libraries;

import android.os.Bundle;

import com.applovin.impl.sdk.y_2;
import com.yandex.mobile.ads.exo.drm.w_2;
import com.yandex.mobile.ads.impl.bc0;
import com.yandex.mobile.ads.impl.wf_2;

import java.util.Arrays;
import java.util.Set;

import kr.a0_2;
import kr.k_2;
import kr.n_2;

import ud.r_2;

public final class LibraryVersionRegistrar implements ud.e_2, com.yandex.mobile.ads.exo.drm.g_2.b_2, wf_2.a_2 {
    public static String appendLongAndChar(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Formats with only the first count args; e.g. args {a, b, c} with count 2 uses a and b, and a
     * count above the array length pads with nulls, which format prints as "null".
     */
    public static String formatChecked(Object[] args, int count, String format, String expression) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        k_2.e(formatted, expression);
        return formatted;
    }

    public static n_2 createReference(Class owner, String name, String signature, int flags, a0_2 factory) {
        n_2 reference = new n_2(owner, name, signature, flags);
        // getClass() is called only so that a null factory throws NullPointerException.
        factory.getClass();
        return reference;
    }

    public static void logConcat(String prefix, String suffix, y_2 logger, String tag) {
        // Joins prefix and suffix into one message before passing it with tag to logger.b.
        logger.b(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    @Override
    public Object d(r_2 container) {
        Set versions = container.d(LibraryVersion.class);
        LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
        // Double-checked creation: re-reading under the class lock means only one registry is
        // stored even if several threads get here at once.
        if (registry == null) {
            synchronized (LibraryVersionRegistry.class) {
                registry = LibraryVersionRegistry.instance;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = registry;
                }
            }
        }

        return new LibraryVersionCollector(versions, registry);
    }

    @Override
    public wf_2 fromBundle(Bundle bundle) {
        return bc0.h_2.b(bundle);
    }

    @Override
    public void release() {
        w_2.a();
    }
}
