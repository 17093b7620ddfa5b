/*
 * Two-argument callback that turns one captured object and one flag into a single composable or
 * drawing call, chosen by kind. Kinds 0, 1 and 3 to 5 each call a named section composable with
 * the flag. Any higher kind calls y0.L_2.j. Kind 2 is the only branch whose arguments are a
 * drawing scope and a density object rather than a composer and change flags. The type of target
 * must match kind, or the cast in invoke fails.
 */
package app.bind;

import app.payment.ui2.SectionsKt;
import app.payment.ui2.EnabledSection;
import app.payment.ui2.PhoneFields;
import app.payment.ui2.ToggleSection;
import app.payment.ui2.ContentSection;
import app.section.SectionSpec;

public final class ContentLambda implements Qd.d_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Fixes kind 2, the drawing branch, and stores the colors in target.
     */
    public ContentLambda(O0.Q1_2 colors, boolean flag) {
        this.kind = 2;
        this.target = colors;
        this.flag = flag;
    }

    /**
     * The two general constructors take kind explicitly and differ only in argument order. Their
     * int parameter before kind is not stored.
     */
    public ContentLambda(Object target, boolean flag, int ignored, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public ContentLambda(boolean flag, Object target, int ignored, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selector = this.kind;
        Cd.E_2 unit = Cd.E_2.a;
        boolean enabled = this.flag;
        Object held = this.target;
        switch (selector) {
            case 0: {
                LocaleResult locale = (LocaleResult) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                PhoneFields.phoneNumberSection(locale, enabled, composer, S0.t_2.R(1));
                return unit;
            }
            case 1: {
                h1.t_2 modifier = (h1.t_2) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                ToggleSection.toggle(enabled, modifier, composer, S0.t_2.R(1));
                return unit;
            }
            case 2: {
                O0.Q1_2 colors = (O0.Q1_2) held;
                q1.e_2 scope = (q1.e_2) first;
                n1.b_2 density = (n1.b_2) second;
                O0.W1_2 defaults = O0.W1_2.a;
                // The colour is chosen from colors by the enabled flag, with true as the fixed
                // second argument.
                long color = colors.a(enabled, true);
                float radius = O0.W1_2.b;
                long tint = density.a;
                // The radius is converted through scope.V and then halved. For example, if V
                // returns 8.0f, 4.0f is passed. The tint comes from density.a.
                q1.e_2.n0(scope, color, scope.V(radius) / 2.0f, tint, null, 120);
                return unit;
            }
            case 3: {
                cc.e0_2 callback = (cc.e0_2) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                // Only the sections branch passes R(7); every other composer branch passes R(1).
                SectionsKt.sections(enabled, callback, composer, S0.t_2.R(7));
                return unit;
            }
            case 4: {
                Qd.d_2 content = (Qd.d_2) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                EnabledSection.section(enabled, content, composer, S0.t_2.R(1));
                return unit;
            }
            case 5: {
                SectionSpec content = (SectionSpec) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                ContentSection.content(content, enabled, composer, S0.t_2.R(1));
                return unit;
            }
            // Any kind other than 0 to 5 lands here and needs target to be a J0.d0_2. A mismatched
            // kind and target fails with ClassCastException.
            default: {
                J0.d0_2 config = (J0.d0_2) held;
                S0.n_2 composer = (S0.n_2) first;
                ((Integer) second).getClass();
                y0.L_2.j(config, enabled, composer, S0.t_2.R(1));
                return unit;
            }
        }
    }
}
