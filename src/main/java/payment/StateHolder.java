/*
 * Immutable wrapper holding one state reference fixed at construction.
 */
package payment;

public final class StateHolder {
    public final A.f_2 state;

    public StateHolder(A.f_2 state) {
        this.state = state;
    }
}
