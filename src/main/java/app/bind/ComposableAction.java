/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer. The CountryDropdownField constructor fixes variant 0 and the Controller constructor
 * fixes variant 1. Both share the same fields, and target is cast back to the type its constructor
 * accepted.
 */
package app.bind;

import Qd.d_2;
import androidx.compose.runtime.Composer;
import app.layout.ActionRowKt;
import app.layout.Controller;
import kotlin.Unit;

public final class ComposableAction implements d_2 {
    // 0 renders a CountryDropdownField, otherwise an action row for a Controller.
    public final int variant;
    public final Object target;
    public final boolean enabled;
    public final h1.t_2 scope;
    public final boolean force;
    public final int flags;

    /**
     * Stores variant 1, so invoke takes the default branch and casts target to Controller.
     */
    public ComposableAction(boolean enabled, h1.t_2 modifier, boolean force, Controller controller, int flags) {
        this.variant = 1;
        this.enabled = enabled;
        this.scope = modifier;
        this.force = force;
        this.target = controller;
        this.flags = flags;
    }

    @Override // Qd.d_2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        switch (this.variant) {
            case 0:
                // Sets the lowest bit of flags before passing it through S0.t_2.R, so flags 6
                // becomes 7 and 7 stays 7; the default branch does the same.
                CountryDropdownFieldKt.CountryDropdown((CountryDropdownField) this.target, this.enabled, this.scope, this.force, composer, S0.t_2.R(this.flags | 1));
                break;
            default:
                ActionRowKt.ActionRow(this.enabled, this.scope, this.force, (Controller) this.target, composer, S0.t_2.R(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public ComposableAction(CountryDropdownField countryDropdownField, boolean enabled, h1.t_2 modifier, boolean force, int flags) {
        this.variant = 0;
        this.target = countryDropdownField;
        this.enabled = enabled;
        this.scope = modifier;
        this.force = force;
        this.flags = flags;
    }
}
