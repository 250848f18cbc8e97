/*
 * Runnable that hands a result for a request code to the callback registered under that code's
 * key, or stores the result for later when no callback is present.
 */
package androidx.activity;

public final class j_2 implements Runnable {

    public final ComponentActivity$a e;
    public final int c;
    public final d.a_2.a_3 d;

    public j_2(ComponentActivity$a registry, int requestCode, d.a_2.a_3 pendingResult) {
        this.e = registry;
        this.c = requestCode;
        this.d = pendingResult;
    }

    @Override
    public final void run() {
        Object resultValue = d.a;
        androidx.activity.result.f_2 registry = this.e;
        // Looks up the key for the request code; with no key, nothing is delivered or stored and
        // the result is dropped.
        String key = (String) registry.a.get(c);
        if (key != null) {
            androidx.activity.result.f_2.a_2 holder = (androidx.activity.result.f_2.a_2) registry.e.get(key);
            if (holder != null) {
                androidx.activity.result.a_2 callback = holder.a;
                if (callback != null) {
                    // The callback fires only while the key is still in d, and removing it means
                    // it fires at most once; in both branches the method returns without storing
                    // the result.
                    if (registry.d.remove(key)) {
                        callback.a(resultValue);
                    }
                    return;
                }
            }
            // With no live callback, the key leaves g and the value is stored in f under it,
            // replacing any value stored earlier for that key.
            registry.g.remove(key);
            registry.f.put(key, resultValue);
        }
    }
}
