/*
 * Adapts a call with a composer and an integer into one of three profile composables, chosen by
 * the captured kind, and returns UnitValue.INSTANCE. Kind 0 calls profileDivider. Kind 1 calls
 * profileTitle with the captured changed value as its first argument. Any other kind calls
 * ScreenSpacer.spacer. The first constructor fixes kind at 1, and the second stores the kind it is
 * given.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda2;
import app.payment.ui.PickerState;

/** Simple 1-captured-int, 1-composer proxy. */
public final class ActionLambda implements Lambda2 {

    /**
     * Selects the branch in invoke: 0, 1, or any other value.
     */
    public final int kind;
    public final int  changed;

    public ActionLambda(int changed, int i) {
        this.kind  = 1;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int fkind = kind;
        final int fchanged = changed;
        switch (fkind) {
        case 0: {
            PickerState state = PickerState.DEFAULT;
            UiComposer svg = (UiComposer) p1;
            int cc = ((Integer) p2).intValue();
            // Bit 0 is OR-ed into the captured flags before the update, so a captured 4 becomes 5.
            int f1 = ComposeFlags.updateChangedFlags(fchanged | 1);
            ProfileSectionKt.profileDivider(svg, f1);
        } break;
        case 1: {
            UiComposer svg = (UiComposer) p1;
            ((Integer) p2).intValue();
            int tmpDrop2 = ComposeFlags.updateChangedFlags(1);
            // Here the captured value goes in as data rather than as flags. The flags come from
            // updateChangedFlags(1) instead.
            ProfileSectionKt.profileTitle(fchanged, svg, tmpDrop2);
        } break;
        default: {
            UiComposer svg = (UiComposer) p1;
            ((Integer) p2).intValue();
            int f1 = ComposeFlags.updateChangedFlags(fchanged | 1);
            ScreenSpacer.spacer(svg, f1);
        } break;
        }
        return UnitValue.INSTANCE;
    }

    public ActionLambda(int changed, int kind, byte b) {
        this.kind = kind;
        switch (kind) {
        case 2:
            break;
        default: {
            PickerState state = PickerState.DEFAULT;
        } break;
        }
        this.changed = changed;
    }
}
