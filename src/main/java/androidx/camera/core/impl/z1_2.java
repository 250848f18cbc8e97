/*
 * Collects static helpers and one ud.e_2 callback. a() and b() read options p and s from a config,
 * falling back to 0 and false when absent. c() appends a resolved column name followed by a
 * suffix, and d() delegates to FirebaseMessagingRegistrar.a.
 */
package androidx.camera.core.impl;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

public final class z1_2 implements ud.e_2 {
    public static int a(a2_2 config) {
        return ((Integer) config.m(a2_2.p, 0)).intValue();
    }

    public static boolean b(a2_2 config) {
        return ((Boolean) config.m(a2_2.s, false)).booleanValue();
    }

    public static void c(DBNameResolver dBNameResolver, ColumnName columnName, StringBuilder sb, String str) {
        sb.append(dBNameResolver.getColumnName(columnName));
        sb.append(str);
    }

    @Override
    public Object d(ud.r_2 container) {
        return FirebaseMessagingRegistrar.a(container);
    }
}
