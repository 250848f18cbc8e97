/*
 * Wraps a Surface fixed at construction; g() returns it wrapped through a0.f_2.e, and the second
 * constructor also passes i and size to the superclass.
 */
package androidx.camera.core.impl;

import android.util.Size;
import android.view.Surface;

public final class z0_2 extends DeferrableSurface {
    public final Surface m;

    public z0_2(Surface surface) {
        this.m = surface;
    }

    @Override
    public final ed.a_2<Surface> g() {
        return a0.f_2.e(this.m);
    }

    public z0_2(Surface surface, Size size, int i) {
        super(i, size);
        this.m = surface;
    }
}
