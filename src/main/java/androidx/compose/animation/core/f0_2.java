/*
 * Implements e0_2 as the identity mapping, for example 0.3 returns 0.3.
 */
package androidx.compose.animation.core;

public final class f0_2 implements e0_2 {
    @Override
    public final float a(float f) {
        return f;
    }
}
