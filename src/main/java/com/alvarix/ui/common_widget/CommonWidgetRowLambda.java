/*
 * Saves the ten arguments of a text composable and replays them, with the Composer and unboxed int
 * from invoke, to CommonWidgetKt.commonTextViewSize24 for kind 0 or to
 * CommonWidgetKt.textViewSize16 otherwise. The two constructors take the same values and differ
 * only in whether fontStyle comes before fontFamily. The first sets kind 1 and the second sets
 * kind 0. Both targets receive the fields in one identical order.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import V1.i_2;
import V1.s_2;

import h1.Modifier;

import S0.Composer;

public final class CommonWidgetRowLambda implements Function2 {
    // Selects which composable invoke() forwards to; set by the constructor used.
    public final int kind;
    public final Modifier modifier;
    public final String text;
    /**
     * longArg1 and longArg2 keep their captured positions in the forwarded call, so swapping them
     * at construction swaps them in the call.
     */
    public final long longArg1;
    public final s_2 fontWeight;
    public final long longArg2;
    public final int fontStyle;
    public final i_2 fontFamily;
    public final c2.l contentScale;
    public final int changed;
    public final int defaults;

    /**
     * Taking fontStyle before fontFamily selects kind 1, which leads to textViewSize16.
     */
    public CommonWidgetRowLambda(Modifier modifier, String text, long longArg1, s_2 fontWeight, long longArg2, int fontStyle, i_2 fontFamily, c2.l contentScale, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.longArg1 = longArg1;
        this.fontWeight = fontWeight;
        this.longArg2 = longArg2;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.contentScale = contentScale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        int selected = kind;
        Composer p0 = (Composer) obj;
        // Only kind 0 reaches commonTextViewSize24; kind 1, and any other value, goes to
        // textViewSize16.
        if (selected == 0) {

            int p1 = (Integer) obj2;
            return CommonWidgetKt.commonTextViewSize24(
                    modifier,
                    text,
                    longArg1,
                    fontWeight,
                    longArg2,
                    fontStyle,
                    fontFamily,
                    contentScale,
                    changed,
                    defaults,
                    p0,
                    p1
            );

        } else {

            int p1 = (Integer) obj2;
            return CommonWidgetKt.textViewSize16(
                    modifier,
                    text,
                    longArg1,
                    fontWeight,
                    longArg2,
                    fontStyle,
                    fontFamily,
                    contentScale,
                    changed,
                    defaults,
                    p0,
                    p1
            );

        }
    }

    /**
     * Taking fontFamily before fontStyle selects kind 0. Because i_2 and int are different types,
     * Java overload resolution picks the constructor from the argument order at the call site.
     */
    public CommonWidgetRowLambda(Modifier modifier, String text, long longArg1, s_2 fontWeight, long longArg2, i_2 fontFamily, int fontStyle, c2.l contentScale, int changed, int defaults) {
        kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.longArg1 = longArg1;
        this.fontWeight = fontWeight;
        this.longArg2 = longArg2;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.contentScale = contentScale;
        this.changed = changed;
        this.defaults = defaults;
    }

}
