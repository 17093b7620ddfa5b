/*
 * Two-argument callback that forwards a captured target, flag and action to one of four
 * composables selected by kind. Kinds 0 and 1 go to FormFields field composables with a Function1.
 * Kind 2 and the default go to panel composables with a Qd.a_2 supplier. The target and action
 * types must match kind, because each branch casts both fields.
 */
package app.bind;

import app.challenge.ScreenPanel;
import app.input.InputPanel;
import app.input.PointerInputOwner;

import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Qd.d_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * Cast to Function1 for kinds 0 and 1 and to Qd.a_2 otherwise, so an action of the wrong shape
     * for its kind fails at the cast.
     */
    public final Cd.e_2 action;

    /**
     * The int before kind is not stored.
     */
    public DispatchLambda(Object target, boolean flag, Cd.e_2 action, int ignored, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Kind 0 needs a BaseState target.
                BaseState state = (BaseState) this.target;
                Function1 function = (Function1) this.action;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                int changed = S0.t_2.R(1);
                FormFields.baseField(state, this.flag, function, composer, changed);
                break;
            }
            case 1: {
                // Kind 1 needs a DropdownState target.
                DropdownState state = (DropdownState) this.target;
                Function1 function = (Function1) this.action;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                int changed = S0.t_2.R(1);
                FormFields.dropdownField(state, this.flag, function, composer, changed);
                break;
            }
            case 2: {
                PointerInputOwner owner = (PointerInputOwner) this.target;
                Qd.a_2 supplier = (Qd.a_2) this.action;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                // Only the pointer-input panel passes R(7); the other branches pass R(1).
                int changed = S0.t_2.R(7);
                InputPanel.panel(owner, this.flag, supplier, composer, changed);
                break;
            }
            default: {
                // Every kind other than 0 to 2 reaches here and needs a String target.
                String text = (String) this.target;
                Qd.a_2 supplier = (Qd.a_2) this.action;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                int changed = S0.t_2.R(1);
                ScreenPanel.panel(text, this.flag, supplier, composer, changed);
                break;
            }
        }
        return Cd.E_2.a;
    }
}
