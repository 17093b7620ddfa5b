/*
 * Recomposition lambda over four screens chosen by kind. Kind 0 calls
 * FieldComposables.renderDetails, kind 1 ActionButtonsKt.render, kind 2
 * recomposeChangePasswordSuccess, and any other kind CameraScreenUtils.showScreen. The first
 * constructor fixes kind 1, and the second takes kind from its caller, with first cast to match
 * each case. The two stored ints change roles between cases. Most cases use changed as the mask;
 * kind 1 uses flags as the mask and changed as an argument; kind 2 forwards both ints together
 * with the caller's value.
 */
package app.bind;

import app.challenge.ActionButtonsKt;
import app.payment.ui2.CameraScreenUtils;

import com.alvarix.ui.password_success.ChangePasswordSuccessKt;

public final class ScreenSlotLambda implements functions.Function2 {
    public final int kind;
    public final Object first;
    public final boolean enabled;
    public final ui.Modifier modifier;
    public final int changed;
    public final int flags;

    /**
     * The parameter order differs from the field order: changed comes before modifier, and flags
     * comes last.
     */
    public ScreenSlotLambda(boolean enabled, LocaleResult first, int changed,
            ui.Modifier modifier, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = first;
        this.changed = changed;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * first must be a ScreenSpec for kind 0, a NavController for kind 2 and a CardDetails for any
     * other kind, or the cast throws ClassCastException.
     */
    public ScreenSlotLambda(Object first, boolean enabled, ui.Modifier modifier,
            int changed, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        core.Unit unit = null;
        // Computed up front for case 0 and the default case. Case 1 replaces it with flags | 1,
        // and case 2 does not read it.
        int changed1 = this.changed | 1;
        int changed;
        switch (kind) {
            case 0: {
                ScreenSpec screen = (ScreenSpec) this.first;
                boolean enabled = this.enabled;
                ui.Modifier patterns = this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int rawChanged = ((Integer) changedObj).intValue();
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                FieldComposables.renderDetails(screen, enabled, patterns, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 1: {
                boolean enabled = this.enabled;
                LocaleResult view = (LocaleResult) this.first;
                int flags = this.changed;
                ui.Modifier style = this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                changed = ((Integer) changedObj).intValue();
                // Example: stored flags 8 becomes 9 before updateChangedFlags, while the stored
                // changed is passed as a plain argument.
                changed1 = this.flags | 1;
                int changed2 = runtime.ComposerKt.updateChangedFlags(changed1);
                ActionButtonsKt.render(enabled, view, flags, style, composer, changed2);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 2: {
                routing.NavController nav = (routing.NavController) this.first;
                boolean cards = this.enabled;
                ui.Modifier modifier = this.modifier;
                int fields = this.changed;
                int headers = this.flags;
                runtime.Composer composer = (runtime.Composer) composerObj;
                changed = ((Integer) changedObj).intValue();
                // Returns the callee's own result instead of Unit, passing the caller's changed
                // value through as given.
                return ChangePasswordSuccessKt.recomposeChangePasswordSuccess(
                    nav,
                    cards,
                    modifier,
                    fields,
                    headers,
                    composer,
                    changed
                );
            } default: {
                cardforms.CardDetails cards = (cardforms.CardDetails) this.first;
                boolean enabled = this.enabled;
                ui.Modifier modifier = this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                changed = ((Integer) changedObj).intValue();
                // The value read on the line above is replaced by the mask built from this.changed
                // | 1.
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                CameraScreenUtils.showScreen(cards, enabled, modifier, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
        }
        // Every case that breaks sets unit, so this always returns Unit.
        return unit;
    }
}
