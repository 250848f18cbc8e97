/*
 * Declares an interface extending o_2 with three getters and two setter-style methods.
 */
package androidx.camera.core.impl;

public interface z_2 extends androidx.camera.core.o_2 {
    String a();

    v.d_2 f();

    Integer d();

    void b(z.a_2 handler, h0.f_2 callback);

    void g(j_2 value);
}
