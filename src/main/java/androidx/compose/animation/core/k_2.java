/*
 * Provides static string helpers: a() passes three value and name pairs to kr.k_2.f, then returns
 * source.a(); b() logs three concatenated strings under str4; c() appends four strings in order.
 */
package androidx.compose.animation.core;

import org.json.JSONObject;

public final class k_2 {
    public static so.d_2 a(String str, String str2, JSONObject jSONObject, String str3, so.c_2 source, String str4) {
        kr.k_2.f(str, str2);
        kr.k_2.f(jSONObject, str3);
        kr.k_2.f(source, str4);
        return source.a();
    }

    public static void b(String str, String str2, String str3, com.applovin.impl.sdk.y_2 logger, String str4) {
        logger.b(str4, new StringBuilder(str).append(str2).append(str3).toString());
    }

    public static void c(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }
}
