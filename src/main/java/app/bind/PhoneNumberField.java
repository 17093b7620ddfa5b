/*
 * Composable body that builds the phone number text field and hands it to
 * InputTextField.textField. It reads the current text from numberState. It chains modifiers onto
 * the captured one: p0.C0_2.f, the v0 source, params, an autofill modifier with the
 * PhoneNumberNational hint, click and focus handlers, and a string tag. Error, shape and padding
 * are read fresh on each call, while keyboard and colour options are rebuilt each time. Each
 * callback is cached in the composer and recreated only when one of its captured inputs changes.
 */
package app.bind;

import app.challenge.AutofillModifier;
import app.handlers.FocusHandler;
import app.payment.ui2.InputTextField;
import app.style.FieldStyle;
import app.payment.flow.ComposeScreenLambda;
import app.ui.ValueChangeReference;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PhoneNumberField implements Qd.d_2 {
    public final LocaleResult locale;
    public final h1.t_2 modifier;
    public final v0.a_2 source;
    public final m1.z_2 params;
    public final ce.y_2 scope;
    public final S0.b0_2 valueState;
    public final int count;
    public final m1.m options;
    public final FieldStyle paddings;
    public final boolean flag;
    public final Qd.d_2 slotA;
    public final Qd.d_2 slotB;
    public final K0.l0_2 layout;
    public final S0.W0_2 numberState;
    public final S0.b0_2 errorState;
    public final S0.W0_2 shapeState;
    public final S0.W0_2 extraState;
    public final S0.W0_2 trailing;

    public PhoneNumberField(LocaleResult locale, h1.t_2 modifier, v0.a_2 source, m1.z_2 params, ce.y_2 scope, S0.b0_2 valueState, int count, m1.m options, FieldStyle paddings, boolean flag, Qd.d_2 slotA, Qd.d_2 slotB, K0.l0_2 layout, S0.b0_2 numberState, S0.b0_2 errorState, S0.b0_2 shapeState, S0.b0_2 extraState, S0.b0_2 trailing) {
        this.locale = locale;
        this.modifier = modifier;
        this.source = source;
        this.params = params;
        this.scope = scope;
        this.valueState = valueState;
        this.count = count;
        this.options = options;
        this.paddings = paddings;
        this.flag = flag;
        this.slotA = slotA;
        this.slotB = slotB;
        this.layout = layout;
        this.numberState = numberState;
        this.errorState = errorState;
        this.shapeState = shapeState;
        this.extraState = extraState;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        S0.n_2 composer = (S0.n_2) first;
        // Nothing is built when the low two bits of second equal 2 and F() is true; only W() is
        // called. Every other case composes the whole field.
        if ((((Number) second).intValue() & 3) == 2 && ((S0.s_2) composer).F()) {
            ((S0.s_2) composer).W();
        } else {
            String value = (String) this.numberState.getValue();
            S0.s_2 impl = (S0.s_2) composer;
            // Each c0(key)…p(false) bracket caches one value. Q returns the stored object, and n0
            // replaces it only when h or f reports a captured input changed, or when Q returns the
            // sentinel S0.m.a.
            impl.c0(135314976);
            LocaleResult localeValue = this.locale;
            boolean changed = impl.h(localeValue);
            Object cached = impl.Q();
            S0.f_2 empty = S0.m.a;
            if (changed || cached == empty) {
                // Reference to locale's onValueChange with trailing tag 11. It becomes the
                // onChange callback given to the text field.
                cached = new ValueChangeReference(1, localeValue, LocaleResult.class, "onValueChange", "onValueChange(Ljava/lang/String;)V", 0, 11);
                impl.n0(cached);
            }
            Xd.e_2 valueChange = (Xd.e_2) cached;
            impl.p(false);
            h1.t_2 weighted = p0.C0_2.f(this.modifier, 1.0f);
            v0.a_2 prefetch = this.source;
            // prefetch is reused below as a cache key for the click handler, so the modifier and
            // the handler see the same source.
            h1.t_2 prefetched = m1.d_2.k(v0.e_2.a(weighted, prefetch), this.params);
            List list = Dd.n_2.h(i1.o_2.PhoneNumberNational);
            impl.c0(135325504);
            LocaleResult localeValue2 = this.locale;
            boolean changed2 = impl.h(localeValue2);
            Object cached2 = impl.Q();
            if (changed2 || cached2 == empty) {
                // A second onValueChange reference on the same locale, with trailing tag 12. It is
                // cached in its own group and given only to the autofill modifier, not to the text
                // field.
                ValueChangeReference reference = new ValueChangeReference(1, localeValue2, LocaleResult.class, "onValueChange", "onValueChange(Ljava/lang/String;)V", 0, 12);
                impl.n0(reference);
                cached2 = reference;
            }
            Xd.e_2 nationalChange = (Xd.e_2) cached2;
            impl.p(false);
            h1.t_2 withList = AutofillModifier.autofill(prefetched, list, (Function1) nationalChange, impl, 48);
            impl.c0(135328049);
            ce.y_2 localScope = this.scope;
            // The non-short-circuit | makes both h calls run every time, so both inputs are
            // checked on each pass.
            boolean changed3 = impl.h(localScope) | impl.h(prefetch);
            Object cached3 = impl.Q();
            if (changed3 || cached3 == empty) {
                cached3 = new FocusHandler(5, localScope, prefetch);
                impl.n0(cached3);
            }
            Function1 onClick = (Function1) cached3;
            impl.p(false);
            h1.t_2 clicked = m1.d_2.u(withList, onClick);
            impl.c0(135334575);
            S0.b0_2 stateValue = this.valueState;
            // valueState is checked with f and locale with h. A change in either rebuilds the
            // FocusHandler whose first argument is 6.
            boolean changed4 = impl.f(stateValue);
            LocaleResult localeValue3 = this.locale;
            boolean changed5 = changed4 | impl.h(localeValue3);
            Object cached4 = impl.Q();
            if (changed5 || cached4 == empty) {
                cached4 = new FocusHandler(6, localeValue3, stateValue);
                impl.n0(cached4);
            }
            Function1 onFocus = (Function1) cached4;
            impl.p(false);
            h1.t_2 field = H1.J_2.v(m1.d_2.t(clicked, onFocus), "PhoneNumberTextField");
            // Any non-null MessageArgs in errorState marks the field as in error; null means no
            // error.
            boolean hasError = (MessageArgs) this.errorState.getValue() != null;
            W1.G_2 shape = (W1.G_2) this.shapeState.getValue();
            // count is the only captured input; the other numbers are constants.
            y0.O_2 keyboard = new y0.O_2(0, 4, this.count, 115);
            impl.c0(135376332);
            m1.m optionsLocal = this.options;
            boolean changed6 = impl.h(optionsLocal);
            Object cached5 = impl.Q();
            if (changed6 || cached5 == empty) {
                // The two FocusActionLambda instances wrap the same options with kinds 2 and 3.
                // They sit in separate cache groups, and each is rebuilt when options changes.
                cached5 = new FocusActionLambda(optionsLocal, 2);
                impl.n0(cached5);
            }
            Function1 function2 = (Function1) cached5;
            impl.p(false);
            impl.c0(135372640);
            boolean changed7 = impl.h(optionsLocal);
            Object cached6 = impl.Q();
            if (changed7 || cached6 == empty) {
                cached6 = new FocusActionLambda(optionsLocal, 3);
                impl.n0(cached6);
            }
            Function1 function3 = (Function1) cached6;
            impl.p(false);
            y0.N_2 colors = new y0.N_2(function2, function3, 58);
            p0.t0_2 padding = this.paddings.getPadding();
            Function1 onChange = (Function1) valueChange;
            // Both composable slots are created through a1.e_2.d with fixed integer keys. The
            // first captures locale and extraState, and the second captures the trailing state.
            a1.d_2 lambda = a1.e_2.d(1503889606, new ComposeScreenLambda(1, localeValue3, this.extraState), impl);
            a1.d_2 lambda2 = a1.e_2.d(-140059163, new ContentLambda2(this.trailing, 1), impl);
            // The text value comes from numberState at the top of this branch, so a new
            // numberState value is what changes the displayed text. The trailing ints are passed
            // as constants.
            InputTextField.textField(value, onChange, field, this.flag, null, lambda, lambda2, this.slotA, this.slotB, hasError, shape, keyboard, colors, true, 0, 0, null, null, this.layout, padding, impl, 14155776, 196656, 0, 983088);
        }
        return Cd.E_2.a;
    }
}
