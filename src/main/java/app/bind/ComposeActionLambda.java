/*
 * Composable lambda of two parameters with two layouts chosen by constructor. Kind 0 forwards a
 * label, a flag, a color, a modifier and a callback to ClipboardActions.render. Kind 1 provides a
 * ClipboardItem through ClipboardLocals.LOCAL and renders a ShapeContent inside that scope.
 * content and action are untyped fields whose real type depends on kind, and invoke casts them
 * back to match.
 */
package app.bind;

import app.clipboard.ClipboardItem;
import app.clipboard.ClipboardLocals;

public final class ComposeActionLambda implements functions.Function2 {
    public final int kind;
    public final Object content;
    public final Object action;
    public final long color;
    public final boolean enabled;
    public final ui.Modifier modifier;

    /**
     * Fixes kind 1 and keeps the Shape in action, where the default branch reads it back as a
     * Shape.
     */
    public ComposeActionLambda(ClipboardItem content, long color, boolean enabled, ui.Modifier modifier,
            shapes.Shape shape) {
        this.kind = 1;
        this.content = content;
        this.color = color;
        this.enabled = enabled;
        this.modifier = modifier;
        this.action = shape;
    }

    /**
     * The trailing kind argument is not stored; this constructor always yields kind 0.
     */
    public ComposeActionLambda(String content, boolean enabled, long color, ui.Modifier modifier,
            functions.Function0 action, int kind) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.color = color;
        this.modifier = modifier;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                String label = (String) this.content;
                boolean visible = this.enabled;
                long color = this.color;
                ui.Modifier style = this.modifier;
                functions.Function0 modifier = (functions.Function0) this.action;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int rawChanged = ((Integer) changedObj).intValue();
                // The callee always receives updateChangedFlags applied to the constant 1,
                // whatever value the caller passed.
                int changed2 = runtime.ComposerKt.updateChangedFlags(0b1);
                ClipboardActions.render(label, visible, color, style, modifier, composer, changed2);
                return core.Unit.INSTANCE;
            } default: {
                ClipboardItem item = (ClipboardItem) this.content;
                shapes.Shape shape = (shapes.Shape) this.action;
                runtime.Composer composer = (runtime.Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Example: changed 2 gives low bits 2, so skipping is false and the bit passed on
                // is 0; changed 3 gives true and 1.
                boolean skipping = (changed & 0b11) != 2;
                // If shouldRecompose reports false the group is skipped, and nothing under the
                // provider is emitted.
                if (((runtime.ComposerImpl) composer).shouldRecompose(changed & 1, skipping)) {
                    long color = this.color;
                    boolean visible = this.enabled;
                    ui.Modifier style = this.modifier;
                    // Exposes the clipboard item to the nested shape content
                    runtime.ComposerKt.provide(
                        ClipboardLocals.LOCAL.provides(item),
                        composables.ComposableLambdaFactory.create(
                            1260045569,
                            new shapes.ShapeContent(color, visible, style, shape),
                            (runtime.ComposerImpl) composer
                        ),
                        (runtime.ComposerImpl) composer,
                        56
                    );
                } else {
                    ((runtime.ComposerImpl) composer).skipCurrentGroup();
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
