/*
 * Adapts a no-argument function to the platform back-invoked callback: each back event delivered
 * to it calls the wrapped function once and ignores its result.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class x_2 implements OnBackInvokedCallback {

    public final jr.a_2 a;

    public x_2(jr.a_2 callback) {
        this.a = callback;
    }

    public final void onBackInvoked() {
        jr.a_2 callback = this.a;
        kr.k_2.f(callback, "$onBackInvoked");
        callback.invoke();
    }
}
