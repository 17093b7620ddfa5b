/*
 * Passes one captured Lambda0 and the composer to one of four composables chosen by kind. Kind 0
 * calls ComposeUtils.LogoutOptions, 1 calls TextStyling.withStyle, 2 calls ColorTheme.surface, and
 * any other value calls ColorTheme.outline. Each call returns UnitValue.INSTANCE.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.palette.ColorTheme;
import app.payment.ui2.ComposeUtils;
import app.ui.typography.TextStyling;

/** Calls one of four composables with the captured callback, chosen by kind. */
public final class IconButtonLambda implements Lambda2 {

    public final int kind;
    public final Lambda0 onClick;

    public IconButtonLambda(int i, int kind, Lambda0 onClick) {
        this.kind   = kind;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int fkind = kind;
        final UiComposer composer = (UiComposer) p1;
        // The unboxing runs before the switch, so a non-Integer p2 throws before any composable is
        // called.
        final int tmpSvg = ((Integer) p2).intValue();
        switch (fkind) {
        case 0: {
            int tmpDrop = ComposeFlags.updateChangedFlags(1);
            ComposeUtils.LogoutOptions(onClick, composer, tmpDrop);
        } break;
        case 1: {
            int tmpDrop2 = ComposeFlags.updateChangedFlags(1);
            TextStyling.withStyle(onClick, composer, tmpDrop2);
        } break;
        case 2: {
            // Kinds 2 and above update the value 7 instead of 1 before passing it as flags.
            int tmpDrop3 = ComposeFlags.updateChangedFlags(7);
            ColorTheme.surface(onClick, composer, tmpDrop3);
        } break;
        default: {
            int tmpDrop4 = ComposeFlags.updateChangedFlags(7);
            ColorTheme.outline(onClick, composer, tmpDrop4);
        } break;
        }
        return UnitValue.INSTANCE;
    }
}
