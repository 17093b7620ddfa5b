/*
 * Renders the current value of a captured State as text inside a composable group. Kind 0 reads it
 * as an error body and shows its message; any other kind reads it as a plain string. Both branches
 * skip the whole group when the composer allows it.
 */
package app.bind;

import app.challenge.ChallengeErrorKt;
import app.layout.TextComposable;
import app.payment.ui2.PaymentTextKt;

import core.UnitValue;
import errors.ErrorBody;
import functions.Lambda2;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.State;

public final class ContentLambda2 implements Lambda2 {
    public final int kind;
    public final State delegate;

    public ContentLambda2(State state, int kind) {
        this.kind = kind;
        this.delegate = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) arg1;
                    ComposerImpl composerImpl;
                    // Skips only when the low two bits of the changed value equal 2 and the
                    // composer reports that it is skipping. Changed 2 while skipping skips the
                    // group, and changed 0 or 3 always renders.
                    if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The state value must be an ErrorBody. errorMessage turns it into text
                        // with this composer, and the text is shown with a null modifier.
                        PaymentTextKt.paymentText(ChallengeErrorKt.errorMessage((ErrorBody) this.delegate.getValue(), composer), null, composer, 0, 2);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) arg1;
                    ComposerImpl composerImpl;
                    if ((((Number) arg2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The state value must be a String. Everything after it is passed as
                        // literal defaults, along with the composer.
                        TextComposable.text((String) this.delegate.getValue(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
