/*
 * Captures the arguments of one J3_2.c call and replays it as a two-argument composable lambda.
 * invoke takes the composer from its first argument and ignores the value of the second. It
 * forwards the twenty captured values in constructor order, followed by the composer and four flag
 * arguments. Some fields are named for roles other than what they hold: textStyle stores the
 * leading String, placeholderLambda the modifier, and placeholderLambda2 the Q_2 style. Check the
 * constructor to see what each field carries.
 */
package textfield;

import K0.l0_2;

import R1.Q_2;

import W1.G_2;

import W5.J3_2;

import kotlin.jvm.functions.Function1;

import o1.U_2;

import p0.t0_2;

import y0.N_2;
import y0.O_2;

public final class TextFieldLabelLambda implements Qd.d_2 {
    public final int changedFlags;
    public final N_2 colors;
    public final t0_2 contentPadding;
    public final U_2 containerShape;
    public final boolean enabled;
    public final l0_2 interactionSource;
    public final boolean isError;
    public final O_2 keyboardOptions;
    public final Qd.d_2 labelLambda;
    public final int changedFlags1;
    public final n0.j_2 localStore;
    public final boolean singleLine;
    public final int changedFlags2;
    public final int defaultFlags;
    public final G_2 shape;
    public final Qd.d_2 trailingLambda;
    public final Function1 onValueChange;
    public final Qd.d_2 leadingLambda;
    public final Qd.d_2 labelLambda2;
    public final int minLines;
    public final h1.t_2 placeholderLambda;
    public final int maxLines;
    public final Q_2 placeholderLambda2;
    public final String textStyle;

    /**
     * minLines and maxLines are stored as given; no check that one is at most the other happens
     * here.
     */
    public TextFieldLabelLambda(String str, Function1 function1, h1.t_2 modifier, boolean z, Q_2 textStyle, Qd.d_2 function2, Qd.d_2 function22, Qd.d_2 function23, Qd.d_2 function24, boolean z2, G_2 itemShape, O_2 keyboardOptions, N_2 textFieldColors, boolean z3, int i, int i2, n0.j_2 mutableInteractionSource, U_2 shape, l0_2 interactionSource, t0_2 contentPadding, int i3, int i4, int i5, int i6) {
        this.textStyle = str;
        this.onValueChange = function1;
        this.placeholderLambda = modifier;
        this.enabled = z;
        this.placeholderLambda2 = textStyle;
        this.labelLambda = function2;
        this.labelLambda2 = function22;
        this.leadingLambda = function23;
        this.trailingLambda = function24;
        this.isError = z2;
        this.shape = itemShape;
        this.keyboardOptions = keyboardOptions;
        this.colors = textFieldColors;
        this.singleLine = z3;
        this.minLines = i;
        this.maxLines = i2;
        this.localStore = mutableInteractionSource;
        this.containerShape = shape;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.changedFlags = i3;
        this.changedFlags1 = i4;
        this.changedFlags2 = i5;
        this.defaultFlags = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S0.n_2 composer = (S0.n_2) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets bit 0 set before S0.t_2.R. The second and third go through
        // R as stored, and defaultFlags is passed on without R.
        J3_2.c(this.textStyle, this.onValueChange, this.placeholderLambda, this.enabled, this.placeholderLambda2, this.labelLambda, this.labelLambda2, this.leadingLambda, this.trailingLambda, this.isError, this.shape, this.keyboardOptions, this.colors, this.singleLine, this.minLines, this.maxLines, this.localStore, this.containerShape, this.interactionSource, this.contentPadding, composer, S0.t_2.R(this.changedFlags | 1), S0.t_2.R(this.changedFlags1), S0.t_2.R(this.changedFlags2), this.defaultFlags);
        return Cd.E_2.a;
    }
}
