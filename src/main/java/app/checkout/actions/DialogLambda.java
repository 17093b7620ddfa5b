/*
 * Forwards a captured ActionHandler and Function1 to one of two ScreenContentHelper composables.
 * Kind 0 calls showBody, and any other kind calls showHeader. Both receive updateChangedFlags(1)
 * as flags. The caller's integer is unboxed but not forwarded, and each invocation returns
 * UnitValue.INSTANCE.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda2;
import app.payment.ui2.ScreenContentHelper;
import app.ui.actions.ActionHandler;

import kotlin.jvm.functions.Function1;

/** Simple proxy for {@link ScreenContentHelper#showHeader} / {@code showBody}. */
public final class DialogLambda implements Lambda2 {

    public final int kind;
    public final ActionHandler  handler;
    public final Function1 onClose;

    /**
     * Stores kind as given. Only 0 selects showBody, and every other value selects showHeader.
     */
    public DialogLambda(ActionHandler handler, Function1 onClose, int i, int kind) {
        this.kind   = kind;
        this.handler = handler;
        this.onClose = onClose;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int fkind = kind;
        final ActionHandler fhandler = handler;
        final Function1 fonClose = onClose;
        switch (fkind) {
        case 0: {
            UiComposer composer = (UiComposer) p1;
            int       tmpDrop = ((Integer) p2).intValue();
            ScreenContentHelper.showBody(fhandler, fonClose, composer, ComposeFlags.updateChangedFlags(1));
        } break;
        default: {
            UiComposer composer = (UiComposer) p1;
            int       tmpDrop = ((Integer) p2).intValue();
            ScreenContentHelper.showHeader(fhandler, fonClose, composer, ComposeFlags.updateChangedFlags(1));
        } break;
        }
        return UnitValue.INSTANCE;
    }
}
