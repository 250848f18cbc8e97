/*
 * Holds three public integer arrays, grouped under header, chip and slider names, for shared use
 * as static constants.
 */
package attrs;

public final class ThemeAttrs {

    public static final int[] headerAttrs = {2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507};
    public static final int[] chipAttrs = {2130969729, 2130969730, 2130969731, 2130969732, 2130969733};
    public static final int[] sliderAttrs = {2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041};
}
