/*
 * Function object that, when invoked, returns ComponentActivity.h applied to the activity captured
 * at construction.
 */
package androidx.activity;

public final class f_2 implements jr.a_2 {
    public final ComponentActivity c;

    public f_2(ComponentActivity activity) {
        this.c = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.h(this.c);
    }
}
