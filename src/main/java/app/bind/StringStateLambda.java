/*
 * Replays one of three composable calls that each take a string and a modifier, dispatched by the
 * kind set at construction. Kinds 1 and 2 fold the stored flags into the changed value. Kind 0
 * instead passes the stored flags as a separate trailing argument.
 */
package app.bind;

import app.payment.ui2.ErrorTextKt;
import app.payment.ui2.PaymentStatusKt;
import app.payment.ui2.PaymentTextKt;

import core.UnitValue;
import functions.Lambda2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;

public final class StringStateLambda implements Lambda2 {
    public final int flags;
    public final int kind;
    public final Modifier state;
    public final String text;

    public StringStateLambda(String str, Modifier modifier, int i, int i2, byte b) {
        // The kind comes from the second int; the first int becomes flags.
        this.kind = i2;
        this.text = str;
        this.state = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object currentComposer, Object object) {
        int kind = this.kind;
        Composer changed = (Composer) currentComposer;
        ((Integer) object).getClass();
        switch (kind) {
            case 0:
                // The changed value is always updateChangedFlags(1) here, and flags travels
                // separately as paymentText's last argument.
                int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                PaymentTextKt.paymentText(text, state, changed, updateChangedFlags, flags);
                break;
            case 1:
                // The lowest bit is set before the update, so flags 2 becomes 3. Any kind other
                // than 0 or 1 shows the error text.
                int updateChangedFlags2 = ComposerKt.updateChangedFlags(flags | 1);
                PaymentStatusKt.paymentStatus(text, state, changed, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = ComposerKt.updateChangedFlags(flags | 1);
                ErrorTextKt.showErrorText(text, state, changed, updateChangedFlags3);
                break;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Always builds kind 0 and stores the second int as flags, which case 0 passes as
     * paymentText's trailing argument.
     */
    public StringStateLambda(String str, Modifier modifier, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.state = modifier;
        this.flags = i2;
    }
}
