/*
 * Static constants: a value from d2.b_2.a with four zeros, horizontal padding 16, vertical padding
 * 12, and a C0_2.a result built with 48 and 48.
 */
package textfield;

import p0.C0_2;

public abstract class TextFieldDefaults {
    public static final long ZeroSize = d2.b_2.a(0, 0, 0, 0);
    public static final float HorizontalPadding = (float) 16;
    public static final float VerticalPadding = (float) 12;

    public static final h1.t_2 DefaultTextStyle = C0_2.a(h1.q_2.a, 48, 48);
}
