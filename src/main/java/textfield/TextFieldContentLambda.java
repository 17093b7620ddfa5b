/*
 * Captures every argument of one J3_2.a call so it can be replayed later as a two-argument
 * composable lambda. invoke casts its first argument to the composer and evaluates the second
 * without using it. It then forwards the fourteen captured values in constructor order, followed
 * by the composer and two flag words.
 */
package textfield;

import K0.l0_2;

import W1.G_2;

import W5.J3_2;

import o1.U_2;

import p0.t0_2;

public final class TextFieldContentLambda implements Qd.d_2 {
    public final a1.d_2 contentLambda;
    public final boolean enabled;
    public final int changedFlags;
    public final boolean isError;
    public final l0_2 interactionSource;
    public final boolean readOnly;
    public final int changedFlags1;
    public final Qd.d_2 trailingLambda;
    public final G_2 shape;
    public final Qd.d_2 suffixLambda;
    public final U_2 containerShape;
    public final n0.i_2 provider;
    public final t0_2 padding;
    public final Qd.d_2 prefixLambda;
    public final Qd.d_2 leadingLambda;
    public final String value;

    /**
     * Parameters are stored in the same order J3_2.a takes them, so each field's role is fixed by
     * its position in that call rather than by its name.
     */
    public TextFieldContentLambda(String str, a1.d_2 composableLambda, G_2 itemShape, Qd.d_2 function2, Qd.d_2 function22, Qd.d_2 function23, Qd.d_2 function24, boolean z, boolean z2, boolean z3, n0.i_2 provider, t0_2 paddingValues, U_2 shape, l0_2 interactionSource, int i, int i2) {
        this.value = str;
        this.contentLambda = composableLambda;
        this.shape = itemShape;
        this.leadingLambda = function2;
        this.trailingLambda = function22;
        this.prefixLambda = function23;
        this.suffixLambda = function24;
        this.enabled = z;
        this.readOnly = z2;
        this.isError = z3;
        this.provider = provider;
        this.padding = paddingValues;
        this.containerShape = shape;
        this.interactionSource = interactionSource;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S0.n_2 composer = (S0.n_2) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets bit 0 forced on before S0.t_2.R. The second passes through
        // R as stored. Both are recomputed on every invocation from the final fields.
        J3_2.a(this.value, this.contentLambda, this.shape, this.leadingLambda, this.trailingLambda, this.prefixLambda, this.suffixLambda, this.enabled, this.readOnly, this.isError, this.provider, this.padding, this.containerShape, this.interactionSource, composer, S0.t_2.R(this.changedFlags | 1), S0.t_2.R(this.changedFlags1));
        return Cd.E_2.a;
    }
}
