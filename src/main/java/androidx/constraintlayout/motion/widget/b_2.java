/*
 * Holds configuration parsed from one XML element for a MotionLayout. The constructor copies
 * styled attributes into public fields, turning two integer attributes into coordinate pairs
 * through the shared tables E and F. a() and b() resolve stored view ids in a view hierarchy and
 * report that view's bounds. c() rewrites four rows of E and F in place and then re-derives the
 * coordinate pairs, so it changes the tables for every instance of the class, not just this one.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
    /**
     * Seven anchor points as (x, y) fractions; row a is copied into h and g, and c() rewrites rows
     * 5 and 6.
     */
    public static final float[][] E = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    /**
     * Six direction vectors; row b is copied into k and l. Rows 4 and 5 start out equal to rows 2
     * and 3, and c() can swap them.
     */
    public static final float[][] F = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    public int a = 0;
    public int e = -1;
    public float t = 1.2f;
    public float A = Float.NaN;
    public float B = Float.NaN;
    public float h = 0.5f;
    public float g = 0.5f;
    public int d = -1;
    public boolean u = true;
    public float v = 1.0f;
    public float k = 0.0f;
    public float l = 1.0f;
    public boolean j = false;
    public boolean m = false;
    public int f = -1;
    public int i = -1;
    public float x = 10.0f;
    public float y = 10.0f;
    public float z = 1.0f;
    public float s = 4.0f;
    public int w = 0;
    public final MotionLayout r;
    public final int[] o = new int[2];
    public final float[] n = new float[2];
    public int c = 0;
    public int C = 0;
    public int D = 0;
    public int b = 0;
    public float p = 0.0f;
    public float q = 0.0f;

    public b_2(Context context, MotionLayout layout, XmlResourceParser parser) {
        this.r = layout;
        TypedArray styledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), h3.d_2.q);
        int indexCount = styledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = styledAttributes.getIndex(i);
            if (index == 16) {
                this.d = styledAttributes.getResourceId(index, this.d);
            } else if (index == 17) {
                int side = styledAttributes.getInt(index, this.a);
                this.a = side;
                // A side value outside 0 to 6 indexes past E and throws
                // ArrayIndexOutOfBoundsException.
                float[] anchor = E[side];
                this.h = anchor[0];
                this.g = anchor[1];
            } else if (index == 1) {
                int direction = styledAttributes.getInt(index, this.b);
                this.b = direction;
                // Values 0 to 5 pick a vector from F, and a negative value throws. A value of 6 or
                // more has no vector, so k and l become NaN and j is set, which also makes
                // toString return "rotation".
                if (direction < 6) {
                    float[] vector = F[direction];
                    this.k = vector[0];
                    this.l = vector[1];
                } else {
                    this.l = Float.NaN;
                    this.k = Float.NaN;
                    this.j = true;
                }
            } else if (index == 6) {
                this.s = styledAttributes.getFloat(index, this.s);
            } else if (index == 5) {
                this.t = styledAttributes.getFloat(index, this.t);
            } else if (index == 7) {
                this.u = styledAttributes.getBoolean(index, this.u);
            } else if (index == 2) {
                this.v = styledAttributes.getFloat(index, this.v);
            } else if (index == 3) {
                this.x = styledAttributes.getFloat(index, this.x);
            } else if (index == 18) {
                this.e = styledAttributes.getResourceId(index, this.e);
            } else if (index == 9) {
                this.c = styledAttributes.getInt(index, this.c);
            } else if (index == 8) {
                this.w = styledAttributes.getInteger(index, 0);
            } else if (index == 4) {
                this.f = styledAttributes.getResourceId(index, 0);
            } else if (index == 10) {
                this.i = styledAttributes.getResourceId(index, this.i);
            } else if (index == 12) {
                this.y = styledAttributes.getFloat(index, this.y);
            } else if (index == 13) {
                this.z = styledAttributes.getFloat(index, this.z);
            } else if (index == 14) {
                this.A = styledAttributes.getFloat(index, this.A);
            } else if (index == 15) {
                this.B = styledAttributes.getFloat(index, this.B);
            } else if (index == 11) {
                this.C = styledAttributes.getInt(index, this.C);
            } else if (index == 0) {
                this.D = styledAttributes.getInt(index, this.D);
            }
        }
        // A TypedArray must be recycled after use; the fields are already copied, so nothing reads
        // it afterwards.
        styledAttributes.recycle();
    }

    public final RectF a(MotionLayout motionLayout, RectF rectF) {
        int id = this.f;
        // An id of -1 means none was set, and a view that is not found also yields null. Otherwise
        // the caller's rect is filled with bounds relative to the view's parent and returned, so
        // no new rect is allocated.
        if (id == -1) {
            return null;
        }
        View view = motionLayout.findViewById(id);
        if (view == null) {
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    public final RectF b(ViewGroup viewGroup, RectF rectF) {
        int id = this.e;
        // Works like a() but uses id e and any ViewGroup.
        if (id == -1) {
            return null;
        }
        View view = viewGroup.findViewById(id);
        if (view == null) {
            return null;
        }
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    @Override
    public final String toString() {
        if (Float.isNaN(this.k)) {
            return "rotation";
        }
        return this.k + " , " + this.l;
    }

    public final void c(boolean z) {
        float[][] points = E;
        float[][] vectors = F;
        if (z) {
            // True swaps rows 4 and 5 of F and rows 5 and 6 of E, for example F[4] becomes (1, 0)
            // and E[5] becomes (1, 0.5). False restores the starting rows, F[4] back to (-1, 0)
            // and E[5] back to (0, 0.5).
            vectors[4] = vectors[3];
            vectors[5] = vectors[2];
            points[5] = points[2];
            points[6] = points[1];
        } else {
            vectors[4] = vectors[2];
            vectors[5] = vectors[3];
            points[5] = points[1];
            points[6] = points[2];
        }
        float[] anchor = points[this.a];
        this.h = anchor[0];
        this.g = anchor[1];
        int direction = this.b;
        // Directions of 6 and up keep the NaN vector set at construction.
        if (direction < 6) {
            float[] vector = vectors[direction];
            this.k = vector[0];
            this.l = vector[1];
        }
    }
}
