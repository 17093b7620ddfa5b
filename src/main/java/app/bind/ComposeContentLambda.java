/*
 * Recomposition lambda that calls one of six render functions again with the arguments it
 * captured, picking the target by kind. The five constructors store their arguments in the same
 * shared fields (item, extra, modifier, navigation) under different types. Each case in invoke
 * casts those fields back to the types its constructor stored. Every case except kind 4 passes
 * this.changed, with its lowest bit set, through updateChangedFlags and adds the stored flags. No
 * case forwards changedObj; each only unboxes it.
 */
package app.bind;

import app.challenge.ChallengeComposables;
import app.challenge.ChallengeLists;
import app.payment.ui2.ItemRowComposable;
import app.payment.ui2.PaymentCards;
import app.payment.ui2.PaymentFields;
import app.payment.ui2.PaymentGroups;
import app.ui.lambdas.LambdaSpec;

import java.util.List;
import java.util.Set;

public final class ComposeContentLambda implements functions.Function2 {
    /**
     * Chooses the case in invoke: the first constructor takes kind from its caller, while the
     * others fix it at 3, 2, 4 and 5.
     */
    public final int kind;
    public final Object item;
    public final Object extra;
    public final Object modifier;
    public final boolean enabled;
    public final Object navigation;
    /**
     * For most kinds this is the changed mask recorded when the lambda was built; kind 4 instead
     * passes it to its render call as an ordinary argument.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument of every render call.
     */
    public final int flags;

    /**
     * Serves kinds 0 and 1: invoke casts item to ItemSpec for 0 and to SectionGroup for 1. The
     * object passed must match the kind or the cast throws ClassCastException.
     */
    public ComposeContentLambda(boolean enabled, Object item, Set extra, NavigationState navigation,
            ui.Modifier modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.item = item;
        this.extra = extra;
        this.navigation = navigation;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    public ComposeContentLambda(errors.ErrorBody item, String extra, ui.Modifier modifier, boolean enabled,
            composables.ComposableLambda navigation, int changed, int flags) {
        this.kind = 3;
        this.item = item;
        this.extra = extra;
        this.modifier = modifier;
        this.enabled = enabled;
        this.navigation = navigation;
        this.changed = changed;
        this.flags = flags;
    }

    public ComposeContentLambda(boolean enabled, SectionField item, ui.Modifier modifier, Set extra,
            NavigationState navigation, int changed, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.item = item;
        this.modifier = modifier;
        this.extra = extra;
        this.navigation = navigation;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Fields are reused across types here: spec goes into extra, listState into navigation and
     * content into modifier, which case 4 reads back under those types.
     */
    public ComposeContentLambda(boolean enabled, FieldSpec item, LambdaSpec spec, int changed, lists.ListState listState,
            functions.Function2 content, int changed2, int flags) {
        this.kind = 4;
        this.enabled = enabled;
        this.item = item;
        this.extra = spec;
        this.changed = changed;
        this.navigation = listState;
        this.modifier = content;
        this.flags = flags;
    }

    public ComposeContentLambda(Set extra, boolean enabled, List item, NavigationState navigation,
            ui.Modifier modifier, int changed, int flags) {
        this.kind = 5;
        this.extra = extra;
        this.enabled = enabled;
        this.item = item;
        this.navigation = navigation;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Every case assigns this before breaking, so invoke always returns Unit.
        core.Unit unit = null;
        int changed1;
        int changed;
        switch (kind) {
            case 0: {
                boolean enabled = this.enabled;
                ItemSpec item = (ItemSpec) this.item;
                Set extra = (Set) this.extra;
                NavigationState navigation = (NavigationState) this.navigation;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                // Bit 0 is set before updateChangedFlags; for example a stored changed of 6
                // becomes 7.
                changed1 = this.changed | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                PaymentFields.render(enabled, item, extra, navigation, modifier, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 1: {
                boolean enabled = this.enabled;
                // Same fields as case 0, but item is read as a SectionGroup and the call goes to
                // PaymentGroups.render.
                SectionGroup view = (SectionGroup) this.item;
                Set layout = (Set) this.extra;
                NavigationState onNavigate = (NavigationState) this.navigation;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                changed1 = this.changed | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                PaymentGroups.render(enabled, view, layout, onNavigate, modifier, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 2: {
                boolean enabled = this.enabled;
                // Here modifier is passed before the Set, matching the argument order of
                // ItemRowComposable.render.
                SectionField section = (SectionField) this.item;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                Set data = (Set) this.extra;
                NavigationState onCopy = (NavigationState) this.navigation;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                changed1 = this.changed | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                ItemRowComposable.render(enabled, section, modifier, data, onCopy, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 3: {
                // item holds the ErrorBody and extra holds a String for this kind, as stored by
                // the ErrorBody constructor.
                errors.ErrorBody error = (errors.ErrorBody) this.item;
                String slotId = (String) this.extra;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                boolean visible = this.enabled;
                composables.ComposableLambda onRetry = (composables.ComposableLambda) this.navigation;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                changed1 = this.changed | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                PaymentCards.render(error, slotId, modifier, visible, onRetry, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            case 4: {
                boolean visible = this.enabled;
                FieldSpec field = (FieldSpec) this.item;
                LambdaSpec layout = (LambdaSpec) this.extra;
                lists.ListState options = (lists.ListState) this.navigation;
                functions.Function2 slot6 = (functions.Function2) this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                // Unlike the other cases, the mask is always the constant 1. this.changed reaches
                // ChallengeComposables.render separately, as its fourth argument.
                changed1 = 0b1 | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                ChallengeComposables.render(visible, field, layout, this.changed, options, slot6, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
            // Taken for kind 5 and for any kind outside 0 to 4. It casts item to List and extra to
            // Set, as the List constructor stored them.
            default: {
                Set config = (Set) this.extra;
                boolean enabled = this.enabled;
                List catalog = (List) this.item;
                NavigationState onExecute = (NavigationState) this.navigation;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                changed1 = this.changed | 1;
                changed = runtime.ComposerKt.updateChangedFlags(changed1);
                ChallengeLists.render(config, enabled, catalog, onExecute, modifier, composer, changed, this.flags);
                unit = core.Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
