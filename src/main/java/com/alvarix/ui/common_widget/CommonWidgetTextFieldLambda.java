/*
 * Saves the arguments of one of two text composables and replays them with the Composer and int
 * from invoke. The constructor that takes an i_2 as extra sets kind 1, which calls
 * CommonWidgetKt.styledTextView. The constructor that takes a String as extra sets kind 0, which
 * calls CommonWidgetKt.pairedTextView. The extra field is typed Object so one slot can hold
 * either, and invoke casts it back according to kind. The two targets take the shared fields in
 * different orders, so each branch lists them explicitly.
 */
package com.alvarix.ui.common_widget;

import Qd.Function2;

import V1.i_2;
import V1.s_2;

import h1.Modifier;

import S0.Composer;

public final class CommonWidgetTextFieldLambda implements Function2 {
    // Selects which composable invoke() forwards to; set by the constructor used.
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final long longArg1;
    public final s_2 fontWeight;
    public final long longArg2;
    // A second String for kind 0, an i_2 otherwise.
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order matches styledTextView's argument order, with modifier first and extra in
     * the style slot.
     */
    public CommonWidgetTextFieldLambda(Modifier modifier, String text, long longArg1, s_2 fontWeight, long longArg2, i_2 extra, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.longArg1 = longArg1;
        this.fontWeight = fontWeight;
        this.longArg2 = longArg2;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Qd.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    // This cast holds because only the String-taking constructor sets kind 0.
                    String secondText = (String) extra;
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    // pairedTextView takes both strings first, then the two long values and
                    // fontWeight, with modifier after them.
                    return CommonWidgetKt.pairedTextView(
                            text,
                            secondText,
                            longArg1,
                            longArg2,
                            fontWeight,
                            modifier,
                            changed,
                            defaults,
                            p0,
                            p1
                    );
                }
            default:
                {
                    // Reached by kind 1, which only the i_2-taking constructor sets.
                    i_2 style = (i_2) extra;
                    Composer p0 = (Composer) obj;
                    int p1 = (Integer) obj2;
                    return CommonWidgetKt.styledTextView(
                            modifier,
                            text,
                            longArg1,
                            fontWeight,
                            longArg2,
                            style,
                            changed,
                            defaults,
                            p0,
                            p1
                    );
                }
        }
    }

    /**
     * Parameter order matches pairedTextView's argument order exactly.
     */
    public CommonWidgetTextFieldLambda(String text, String extra, long longArg1, long longArg2, s_2 fontWeight, Modifier modifier, int changed, int defaults) {
        kind = 0;
        this.text = text;
        this.extra = extra;
        this.longArg1 = longArg1;
        this.longArg2 = longArg2;
        this.fontWeight = fontWeight;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

}
