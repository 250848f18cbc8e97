/*
 * Holds two StringBuilder append helpers and a factory whose d builds a pe.f_2 from four
 * dependencies looked up in the container.
 */
package androidx.activity;

import android.content.Context;

import app.libraries.LibraryVersionPublisher;

import pe.g_2;

public final class i_2 implements ud.e_2 {
    /**
     * Appends f and then c and returns the whole buffer; e.g. "w=" with 1.5f and '%' gives
     * "w=1.5%".
     */
    public static String a(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String b(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    @Override
    public Object d(ud.r_2 container) {
        // Uses three lookups, a, d and b, one per dependency, and passes them in the order
        // pe.f_2's constructor takes them.
        return new pe.f_2(container.a(Context.class), container.a(od.d_2.class).d(), container.d(g_2.class),
                container.b(LibraryVersionPublisher.class));
    }
}
