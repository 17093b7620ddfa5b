/*
 * Recomposition lambda for three composables, chosen by a kind that each constructor fixes: 0, 1
 * or 2. Kind 0 calls FieldComposables.render again, kind 1 calls FormLayout.render, and kind 2
 * delegates to loginLandingUIContent. The constructors store their arguments in the shared first,
 * modifier and content fields under different types, which invoke casts back. Kinds 0 and 1
 * rebuild the changed mask from the stored value with bit 0 set. Kind 2 passes both stored ints
 * and the caller's value through unchanged.
 */
package app.bind;

import com.alvarix.ui.login.LoginLandingUIKt;

import app.layout.FormLayout;

public final class ComposeSlotLambda implements functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object modifier;
    public final boolean enabled;
    public final Object content;
    public final int changed;
    public final int flags;

    /**
     * Here modifier holds a LoginFormState rather than a ui.Modifier, and the default branch casts
     * it back to that type.
     */
    public ComposeSlotLambda(login.LoginFormState modifier, boolean enabled, routing.NavController first,
            login.LoginActions content, int changed, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.enabled = enabled;
        this.first = first;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 0 layout: first holds the FieldSpec and content the composable slot passed on to
     * FieldComposables.render.
     */
    public ComposeSlotLambda(ui.Modifier modifier, FieldSpec first, boolean enabled,
            composables.ComposableLambda content, int changed, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = first;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 1 layout: first holds a no-argument factory that FormLayout.render receives as its
     * first argument.
     */
    public ComposeSlotLambda(functions.Function0 first, ui.Modifier modifier, boolean enabled,
            composables.ComposableLambda content, int changed, int flags) {
        this.kind = 1;
        this.first = first;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                FieldSpec spec = (FieldSpec) this.first;
                boolean visible = this.enabled;
                composables.ComposableLambda content = (composables.ComposableLambda) this.content;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                // Example: a stored changed of 0 becomes 1 before updateChangedFlags.
                int changed1 = this.changed | 1;
                int changed = runtime.ComposerKt.updateChangedFlags(changed1);
                FieldComposables.render(
                    modifier,
                    spec,
                    visible,
                    content,
                    composer,
                    changed,
                    this.flags
                );
                return core.Unit.INSTANCE;
            } case 1: {
                functions.Function0 factory = (functions.Function0) this.first;
                ui.Modifier modifier = (ui.Modifier) this.modifier;
                boolean visible = this.enabled;
                composables.ComposableLambda content = (composables.ComposableLambda) this.content;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int flags = ((Integer) changedObj).intValue();
                // Same mask rule as kind 0: bit 0 of the stored changed is set before conversion.
                int changed1 = this.changed | 1;
                int changed = runtime.ComposerKt.updateChangedFlags(changed1);
                FormLayout.render(
                    factory,
                    modifier,
                    visible,
                    content,
                    composer,
                    changed,
                    this.flags
                );
                return core.Unit.INSTANCE;
            } default: {
                login.LoginFormState state = (login.LoginFormState) this.modifier;
                boolean visible = this.enabled;
                routing.NavController navController = (routing.NavController) this.first;
                login.LoginActions actions = (login.LoginActions) this.content;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Unlike the other branches, this returns the callee's own result rather than
                // Unit. The caller's changed value is passed last, after the stored ints.
                return LoginLandingUIKt.loginLandingUIContent(
                    state,
                    visible,
                    navController,
                    actions,
                    this.changed,
                    this.flags,
                    composer,
                    changed
                );
            }
        }
    }
}
