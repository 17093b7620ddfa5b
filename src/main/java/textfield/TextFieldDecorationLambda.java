/*
 * Holds the arguments for one of two text field calls and replays it as a composable lambda. The
 * R0_2 constructor sets kind to 1 and routes invoke to decorator.b. The String-first constructor
 * sets kind to 0 and routes it to the static J3_2.e. contentOrMenuStyle, shapeOrMenuState,
 * inputOrLambda and interactionSource hold different types per kind and are cast back in invoke.
 * In both paths the composer comes from the first argument, the second is evaluated but unused,
 * and the changed flags are ORed with 1 before S0.t_2.R.
 */
package textfield;

import K0.l0_2;

import O0.R0_2;
import O0.T2_2;

import W1.G_2;

import W5.J3_2;

import o1.U_2;

import p0.r0_2;

public final class TextFieldDecorationLambda implements Qd.d_2 {
    public final int kind;
    /**
     * Holds the R0_2 decorator for kind 1 and the content lambda for kind 0. Each instance uses
     * only one of them.
     */
    public final Object contentOrMenuStyle;
    public final String value;
    public final Qd.d_2 labelLambda;
    public final boolean enabled;
    public final boolean readOnly;
    public final G_2 shape;
    /**
     * Declared as n0.i_2. Kind 0 stores an n0.j_2 here and casts it back in invoke, while kind 1
     * passes it on uncast.
     */
    public final n0.i_2 interactionSource;
    public final boolean isError;
    public final Qd.d_2 leadingLambda;
    public final Qd.d_2 trailingLambda;
    public final Qd.d_2 prefixLambda;
    /**
     * Holds a T2_2 menu state for kind 1 and a U_2 shape for kind 0. invoke casts it according to
     * kind.
     */
    public final Object shapeOrMenuState;
    public final r0_2 padding;
    /**
     * Holds an a1.d_2 lambda for kind 1 and an l0_2 value for kind 0.
     */
    public final Object inputOrLambda;
    public final int changedFlags;

    public TextFieldDecorationLambda(R0_2 decorator, String str, Qd.d_2 labelLambda, boolean z,
            boolean z2, G_2 itemShape, n0.i_2 interactionSource, boolean z3, Qd.d_2 function22,
            Qd.d_2 function23, Qd.d_2 function24, T2_2 menuState, r0_2 paddingValues,
            a1.d_2 composableLambda, int i) {
        // kind 1 ties this constructor to the decorator.b branch of invoke.
        this.kind = 1;
        this.contentOrMenuStyle = decorator;
        this.value = str;
        this.labelLambda = labelLambda;
        this.enabled = z;
        this.readOnly = z2;
        this.shape = itemShape;
        this.interactionSource = interactionSource;
        this.isError = z3;
        this.leadingLambda = function22;
        this.trailingLambda = function23;
        this.prefixLambda = function24;
        this.shapeOrMenuState = menuState;
        this.padding = paddingValues;
        this.inputOrLambda = composableLambda;
        this.changedFlags = i;
    }

    public TextFieldDecorationLambda(String str, Qd.d_2 labelLambda, boolean z, Qd.d_2 function23,
            Qd.d_2 function24, Qd.d_2 function25, Qd.d_2 function2, boolean z2, G_2 itemShape,
            boolean z3, n0.j_2 mutableInteractionSource, U_2 shape, l0_2 interaction,
            r0_2 paddingValues, int i) {
        // kind 0 selects the J3_2.e branch. function2 lands in contentOrMenuStyle, the U_2 in
        // shapeOrMenuState and interaction in inputOrLambda.
        this.kind = 0;
        this.value = str;
        this.labelLambda = labelLambda;
        this.enabled = z;
        this.leadingLambda = function23;
        this.trailingLambda = function24;
        this.prefixLambda = function25;
        this.contentOrMenuStyle = function2;
        this.readOnly = z2;
        this.shape = itemShape;
        this.isError = z3;
        this.interactionSource = mutableInteractionSource;
        this.shapeOrMenuState = shape;
        this.inputOrLambda = interaction;
        this.padding = paddingValues;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                S0.n_2 composer = (S0.n_2) obj;
                ((Number) obj2).intValue();
                Qd.d_2 content = (Qd.d_2) this.contentOrMenuStyle;
                n0.j_2 mutableInteractionSource = (n0.j_2) this.interactionSource;
                U_2 containerShape = (U_2) this.shapeOrMenuState;
                l0_2 interaction = (l0_2) this.inputOrLambda;
                // J3_2.e takes the three lambdas and content before readOnly and shape, and takes
                // the interaction source after isError.
                J3_2.e(this.value, this.labelLambda, this.enabled, this.leadingLambda, this.trailingLambda,
                        this.prefixLambda, content, this.readOnly, this.shape, this.isError,
                        mutableInteractionSource, containerShape, interaction, this.padding, composer,
                        S0.t_2.R(this.changedFlags | 1));
                break;
            }
            default: {
                S0.n_2 composer = (S0.n_2) obj;
                ((Number) obj2).intValue();
                R0_2 decorator = (R0_2) this.contentOrMenuStyle;
                T2_2 menuState = (T2_2) this.shapeOrMenuState;
                a1.d_2 composableLambda = (a1.d_2) this.inputOrLambda;
                // decorator.b takes readOnly, shape and interactionSource before isError and the
                // three lambdas. Keep this order distinct from the J3_2.e call above.
                decorator.b(this.value, this.labelLambda, this.enabled, this.readOnly, this.shape,
                        this.interactionSource, this.isError, this.leadingLambda, this.trailingLambda,
                        this.prefixLambda, menuState, this.padding, composableLambda, composer,
                        S0.t_2.R(this.changedFlags | 1));
                break;
            }
        }
        return Cd.E_2.a;
    }
}
