/*
 * Forwards a text resource id, a text, a modifier and a click action to TextContent.show, together
 * with a stored changed value and stored default flags. The flags passed on come from the stored
 * changed value with bit 0 set, not from the integer the caller supplies.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.payment.ui2.TextContent;
import app.ui.modifier.UiModifier;

/** Simple proxy for {@link TextContent#show}. */
public final class TextLambda implements Lambda2 {

    public final int textResId;
    public final String text;
    public final UiModifier modifier;
    public final Lambda0 action;
    public final int changed;
    public final int defaultFlags;

    public TextLambda(int textResId, String text, UiModifier modifier,
            Lambda0 onClick, int changed, int defaultFlags) {
        this.textResId   = textResId;
        this.text      = text;
        this.modifier   = modifier;
        this.action    = onClick;
        this.changed     = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int      tmpSvg     = ((Integer) p2).intValue();

        // For example, a stored changed of 6 becomes 7 before updateChangedFlags, while
        // defaultFlags goes through unchanged.
        int current = ComposeFlags.updateChangedFlags(changed | 1);
        TextContent.show(textResId, text, modifier, action, composer, current, defaultFlags);
        return UnitValue.INSTANCE;
    }
}
