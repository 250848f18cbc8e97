/*
 * Tracks per-key state for the camera named by a in an insertion-ordered map from string keys to
 * a_2 records, each holding a p1_2, an a2_2 and two flags. The readers a(), b() and c() look only
 * at entries whose flag c is set, in map order. d() clears flag d and drops the entry once both
 * flags are false, while e() swaps in new objects for an existing key but keeps its flags.
 */
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UseCaseAttachState {
    /**
     * LinkedHashMap keeps the order in which keys were first put, and that order fixes the order
     * of results from a(), b() and c().
     */
    public final LinkedHashMap b = new LinkedHashMap();
    public final String a;

    public static final class a_2 {
        public boolean c = false;
        public boolean d = false;
        public final p1_2 a;
        public final a2_2<?> b;

        public a_2(p1_2 config, a2_2<?> useCaseConfig) {
            this.a = config;
            this.b = useCaseConfig;
        }
    }

    public UseCaseAttachState(String str) {
        this.a = str;
    }

    public final p1_2.g_2 a() {
        p1_2.g_2 builder = new p1_2.g_2();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            a_2 info = (a_2) entry.getValue();
            if (info.c) {
                builder.a(info.a);
                arrayList.add((String) entry.getKey());
            }
        }
        androidx.camera.core.t0_2.a("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + this.a);
        return builder;
    }

    public final Collection<p1_2> b() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            if (((a_2) entry.getValue()).c) {
                arrayList.add(((a_2) entry.getValue()).a);
            }
        }
        // The list is built fresh on each call, so later map changes do not show in it, and
        // callers cannot modify it.
        return Collections.unmodifiableCollection(arrayList);
    }

    public final Collection<a2_2<?>> c() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            if (((a_2) entry.getValue()).c) {
                arrayList.add(((a_2) entry.getValue()).b);
            }
        }
        return Collections.unmodifiableCollection(arrayList);
    }

    public final void d(String str) {
        LinkedHashMap linkedHashMap = this.b;
        if (linkedHashMap.containsKey(str)) {
            a_2 info = (a_2) linkedHashMap.get(str);
            info.d = false;
            // An entry still flagged c stays, so a key leaves the map only when both flags are
            // false; an unknown key is ignored.
            if (!info.c) {
                linkedHashMap.remove(str);
            }
        }
    }

    public final void e(String str, p1_2 config, a2_2<?> useCaseConfig) {
        LinkedHashMap linkedHashMap = this.b;
        if (linkedHashMap.containsKey(str)) {
            a_2 updated = new a_2(config, useCaseConfig);
            a_2 current = (a_2) linkedHashMap.get(str);
            // Copying both flags keeps the entry's inclusion unchanged. Putting an existing key
            // keeps its place in map order, and unknown keys are not added.
            updated.c = current.c;
            updated.d = current.d;
            linkedHashMap.put(str, updated);
        }
    }
}
