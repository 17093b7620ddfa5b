/*
 * Holds one S0.l0_2 obtained by calling S0.t_2.G with null.
 */
package app.layout;

public final class TextFieldStateHolder {
    public final S0.l0_2 state;

    public TextFieldStateHolder() {
        new ke.c_2();
        state = S0.t_2.G(null);
    }
}
