/*
 * Groups several unrelated callback implementations in one class, with the constructor argument c
 * choosing the branch taken by e(), f(), fromBundle_2() and isValid(). e() and isValid() act as
 * validators: each case checks a range or non-emptiness and differs from its siblings only in
 * which static field it reads first. The remaining methods ignore c and either delegate to a
 * static helper, invoke a callback on their argument, or rethrow.
 */
package androidx.camera.core.impl;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ak_2;
import com.yandex.div.json.ParsingException;

import java.util.List;
import java.util.Map;

import wo.p7_2;

public final class x1_2 implements com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2,
        com.applovin.exoplayer2.e.l_2, com.facebook.internal.m_2.a_2, fo.b_2.a_2, fo.l_2, fo.e_2 {
    // selects which behaviour the methods below use
    public final int c;

    public x1_2(int i) {
        this.c = i;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a_7(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a_2.d();
    }

    // the unused locals read static fields, which initializes their classes
    @Override
    public final boolean e(Object obj) {
        boolean z;
        // Cases 10, 14, 18 and 24 expect a Long of zero or more (0 passes, -1 fails). Case 25
        // expects a Double in the closed range 0 to 1 (1.0 passes, 1.5 fails). The rest, including
        // the default, expect a String of at least one character ("" fails, "a" passes). Passing
        // the wrong boxed type throws ClassCastException, and a null Long or Double throws
        // NullPointerException on unboxing.
        switch (this.c) {
            case 10: {
                long longValue = ((Long) obj).longValue();
                to.b_2<Long> ignored = wo.h_2.e;
                z = longValue >= 0;
                return z;
            }
            case 11: {
                String str = (String) obj;
                to.b_2<wo.j_2.c_2> ignored = wo.j_2.f;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 12: {
                String str = (String) obj;
                w0.p_2 ignored = wo.l_2.c_2.d;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 14: {
                long longValue = ((Long) obj).longValue();
                to.b_2<Boolean> ignored = wo.f0_2.f;
                z = longValue >= 0;
                return z;
            }
            case 18: {
                long longValue = ((Long) obj).longValue();
                x1_2 ignored = wo.t0_2.e;
                z = longValue >= 0;
                return z;
            }
            case 19: {
                String str = (String) obj;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 22: {
                String str = (String) obj;
                to.b_2<p7_2> ignored = wo.b1_2.h;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 23: {
                String str = (String) obj;
                to.b_2<Long> ignored = wo.h1_2.i_3;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 24: {
                long longValue = ((Long) obj).longValue();
                to.b_2<Long> ignored = wo.m1_2.f;
                z = longValue >= 0;
                return z;
            }
            case 25: {
                double doubleValue = ((Double) obj).doubleValue();
                to.b_2<Double> ignored = wo.r1_2.e;
                z = doubleValue >= 0.0d && doubleValue <= 1.0d;
                return z;
            }
            case 26: {
                String str = (String) obj;
                to.b_2<Boolean> ignored = wo.x1_2.e;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 27: {
                String str = (String) obj;
                to.b_2<String> ignored = wo.y1_2.e_2.d_4;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            case 28: {
                String str = (String) obj;
                com.applovin.exoplayer2.a0_2 ignored = wo.b2_2.b_2.f;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
            default: {
                String str = (String) obj;
                com.applovin.exoplayer2.a.k_2 ignored = wo.c2_2.g_2.f_4;
                kr.k_2.f(str, "it");
                z = str.length() >= 1;
                return z;
            }
        }
    }

    @Override
    public final void f(boolean z) {
        // Any value other than 5 forwards z to w7.b_2.e.set after reading b8.d_2.a.
        if (this.c != 5) {
            b8.d_2 ignored = b8.d_2.a;
            w7.b_2.e.set(z);
        } else if (z) {
            t7.i_2.o = true;
        } else {
            t7.i_2 ignored = t7.i_2.a;
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Only a c of 1 builds an ak_2 directly; any other value delegates to e_2.b.
        return this.c != 1 ? com.applovin.exoplayer2.j.c_2.e_2.b(bundle) : new ak_2(bundle);
    }

    @Override
    public final boolean isValid(List list) {
        // Each case requires a list with at least one element; the value of c only changes which
        // static field is read first.
        switch (this.c) {
            case 13: {
                to.b_2<Long> ignored = wo.r_2.i_3;
                kr.k_2.f(list, "it");
                return list.size() >= 1;
            }
            case 15: {
                wo.j_2 ignored = wo.p0_2.N;
                kr.k_2.f(list, "it");
                return list.size() >= 1;
            }
            case 17: {
                wo.j_2 ignored = wo.q0_2.N;
                kr.k_2.f(list, "it");
                return list.size() >= 1;
            }
            default: {
                wo.j_2 ignored = wo.a1_2.D;
                kr.k_2.f(list, "it");
                return list.size() >= 1;
            }
        }
    }

    @Override
    public final void a(ParsingException parsingException) {
        // Rethrows the same exception unchanged, so a parsing error always propagates to the
        // caller.
        throw parsingException;
    }
}
