/*
 * Passes a captured SwitchItem and the composer to ProfileSectionKt.profileHeader when kind is 0,
 * or to profileFooter for any other kind. The flags are always updateChangedFlags(1). The caller's
 * integer is unboxed but not forwarded, and each call returns UnitValue.INSTANCE.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda2;
import app.payment.ui.PickerState;
import app.ui.common.SwitchItem;

/** Simple 1-captured-value, 1-composer proxy. */
public final class SwitchLambda implements Lambda2 {

    public final int kind;
    public final SwitchItem item;

    /**
     * Stores kind as given. The switch that follows changes no field, and item is set afterwards
     * in every case.
     */
    public SwitchLambda(SwitchItem item, int i, int kind) {
        this.kind = kind;
        switch (kind) {
        case 1:
            break;
        default: {
            PickerState state = PickerState.DEFAULT;
        } break;
        }
        this.item   = item;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final int fkind = kind;
        final SwitchItem fitem = item;
        switch (fkind) {
        case 0: {
            PickerState state = PickerState.DEFAULT;
            UiComposer composer = (UiComposer) p1;
            int tmpDrop = ((Integer) p2).intValue();
            ProfileSectionKt.profileHeader(fitem, composer, ComposeFlags.updateChangedFlags(1));
        } break;
        default: {
            UiComposer composer = (UiComposer) p1;
            int tmpDrop = ((Integer) p2).intValue();
            ProfileSectionKt.profileFooter(fitem, composer, ComposeFlags.updateChangedFlags(1));
        } break;
        }
        return UnitValue.INSTANCE;
    }
}
