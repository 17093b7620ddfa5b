/*
 * Mutable holder for one flag, false until set; DefaultProvider index 0 sets it true.
 */
package app.payment.flow;

public final class ToggleState {

    public boolean enabled;
}
