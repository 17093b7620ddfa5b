/*
 * Replays one of three composable calls that each take a string, a modifier and a boolean, when
 * the composition runtime invokes it with a composer and an Integer. The kind fixed at
 * construction picks the target, and the captured extra value is passed through unchanged as the
 * last argument.
 */
package app.bind;

import app.challenge.PaymentSelectionKt;
import app.payment.ui2.PaymentComposables;
import app.payment.ui2.PaymentDisplayKt;

import core.UnitValue;
import functions.Lambda2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;

public final class BooleanStateLambda implements Lambda2 {
    public final boolean enabled;
    public final int extra;
    public final int flags;
    public final int kind;
    public final Modifier state;
    public final String text;

    public BooleanStateLambda(String str, Modifier modifier, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.state = modifier;
        this.enabled = z;
        this.flags = i;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object currentComposer, Object object) {
        int kind = this.kind;
        // The second argument is cast to Integer only as a type check and its value is discarded,
        // so a null or non-Integer value throws here.
        Composer changed = (Composer) currentComposer;
        ((Integer) object).getClass();
        switch (kind) {
            case 0:
                // Each branch sets the lowest bit of the captured flags before updateChangedFlags,
                // so flags 6 becomes 7. Kind 0 and kind 1 choose explicit targets, and any other
                // kind falls to paymentSelection.
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                PaymentDisplayKt.paymentDisplay(this.text, this.state, this.enabled, changed, updateChangedFlags, this.extra);
                break;
            case 1:
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                PaymentComposables.displayText(this.text, this.state, this.enabled, changed, updateChangedFlags2, this.extra);
                break;
            default:
                int updateChangedFlags3 = ComposerKt.updateChangedFlags(this.flags | 1);
                PaymentSelectionKt.paymentSelection(this.text, this.state, this.enabled, changed, updateChangedFlags3, this.extra);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
