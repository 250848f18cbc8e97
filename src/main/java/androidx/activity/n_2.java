/*
 * Runnable that runs one of nine tasks chosen by the kind passed at construction and casts the
 * payload to that task's type. Kinds 0 to 7 each have their own case and every other value goes to
 * the default. Most cases forward to a single call on the payload.
 */
package androidx.activity;

import androidx.work.CoroutineWorker;

import java.util.LinkedHashSet;
import java.util.Set;

import app.callbacks.a3_2;
import app.callbacks.r2_2;
import r.x1_2$a;

public final class n_2 implements Runnable {
    public final int c;
    public final Object d;

    public n_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object payload = this.d;
        switch (kind) {
            case 0:
                o_2.a((o_2) payload);
                return;
            case 1: {
                Set sessions = (LinkedHashSet) payload;
                int state = x1_2$a.b;
                // Calls m on each session's b(), passing the session itself, in the set's
                // insertion order; an empty set does nothing.
                for (r2_2 session : (Set<r2_2>) sessions) {
                    session.b().m(session);
                }
                return;
            }
            case 2:
                a3_2.w((a3_2) payload);
                return;
            case 3: {
                x4.n_2 client = (x4.n_2) payload;
                kr.k_2.f(client, "this$0");
                x4.l_2.c_2 observer = client.e;
                // throw null raises a NullPointerException if kr.k_2.m returns, so the run never
                // goes on without an observer.
                if (observer == null) {
                    kr.k_2.m("observer");
                    throw null;
                }
                client.b.c(observer);
                return;
            }
            case 4:
                kr.k_2.f((x4.r_2) payload, "this$0");
                throw null;
            case 5:
                CoroutineWorker.a((CoroutineWorker) payload);
                return;
            case 6: {
                w7.c_2 target = (w7.c_2) payload;
                w7.c_2.a_2 companion = w7.c_2.f;
                kr.k_2.f(target, "this$0");
                target.a();
                return;
            }
            case 7:
                ((com.google.android.material.timepicker.d_2) payload).q();
                return;
            default:
                com.yandex.mobile.ads.banner.d_2.a((com.yandex.mobile.ads.banner.d_2) payload);
                return;
        }
    }
}
