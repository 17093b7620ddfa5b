/*
 * Composable body that assembles up to three composable slots and passes them, with its many
 * stored settings, to ScaffoldComposables.render. A title slot built from TitleLambda is always
 * created. A second slot from ScreenContentLambda is created only when title is non-null, and a
 * third from ItemWrapper only when baseState is non-null. The callee gets the stored modifier with
 * weight 1. The whole body is skipped when the changed bits equal 2 and the composer is skipping.
 */
package app.bind;

import app.layout.LayoutParams;
import app.payment.ui2.ScaffoldComposables;

import kotlin.jvm.functions.Function1;

public final class ScaffoldContentLambda implements functions.Function2 {
    public final textinput.ItemStyle style;
    public final Function1 onChange;
    public final ui.Modifier modifier;
    public final boolean enabled;
    /**
     * Nullable; decides whether the second slot exists, and is separate from titleText, which
     * always feeds the first slot.
     */
    public final String title;
    public final BaseState baseState;
    public final boolean active;
    public final String label;
    public final textinput.ItemShape shape;
    public final keyboard.KeyboardOptions keyboardOptions;
    public final keyboard.ColorsHolder colors;
    public final LayoutParams layoutParams;
    public final boolean visible;
    public final Function1 onAction;
    public final boolean withArgs;
    /**
     * With withArgs and fullWidth, this goes only into TitleLambda for the always-present title
     * slot.
     */
    public final String titleText;
    public final boolean fullWidth;
    public final spacing.PaddingValues paddingValues;

    public ScaffoldContentLambda(textinput.ItemStyle style, Function1 onChange, ui.Modifier modifier,
            boolean enabled, String title, BaseState baseState, boolean active, String label,
            textinput.ItemShape shape, keyboard.KeyboardOptions keyboardOptions,
            keyboard.ColorsHolder colors, LayoutParams layoutParams, spacing.PaddingValues paddingValues,
            boolean withArgs, String titleText, boolean fullWidth, boolean visible,
            Function1 onAction) {
        this.style = style;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.baseState = baseState;
        this.active = active;
        this.label = label;
        this.shape = shape;
        this.keyboardOptions = keyboardOptions;
        this.colors = colors;
        this.layoutParams = layoutParams;
        this.paddingValues = paddingValues;
        this.withArgs = withArgs;
        this.titleText = titleText;
        this.fullWidth = fullWidth;
        this.visible = visible;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        runtime.Composer composer = (runtime.Composer) composerObj;
        // Example: changed 2 while skipping takes the skip branch; changed 0 or 3 runs the body
        // even when skipping.
        if ((((Number) changedObj).intValue() & 3) != 2 || !((runtime.ComposerImpl) composer).isSkipping()) {
            Function1 action = this.onAction;
            // The weighted copy is what the callee receives; the stored modifier itself is not
            // passed.
            ui.Modifier modifier = foundation.LayoutModifiers.weight(this.modifier, 1.0F);
            String titleText = this.titleText;
            boolean fullWidth = this.fullWidth;
            boolean withArgs = this.withArgs;
            composables.ComposableLambda composableTitle = composables.ComposableLambdaFactory.create(
                966902356,
                new TitleLambda(titleText, withArgs, fullWidth),
                composer
            );
            runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
            // Each optional slot is built inside its own replaceable group, opened and closed in
            // pairs. The composer then sees the same group structure whether or not the slot
            // exists.
            impl.startReplaceableGroup(387720147);
            String title = this.title;
            composables.ComposableLambda composable3 =
                title == null
                    ? null
                    : composables.ComposableLambdaFactory.create(
                        -382025762,
                        new ScreenContentLambda(title, 1),
                        impl
                    );
            impl.endGroup(false);
            impl.startReplaceableGroup(387724692);
            composables.ComposableLambda composable4;
            BaseState baseState = this.baseState;
            // A null baseState leaves the third slot null, and the callee receives it that way.
            if (baseState == null) {
                composable4 = null;
            } else {
                // visible becomes ItemWrapper's fourth argument, alongside baseState and onAction.
                boolean expanded = this.visible;
                composable4 = composables.ComposableLambdaFactory.create(
                    224578945,
                    new ItemWrapper(0, baseState, action, expanded),
                    impl
                );
            }
            impl.endGroup(false);
            // The padding is resolved again on every composition, just before the call.
            foundation.LayoutInsets padding = paddingValues.resolve();
            // The fifth argument and the later optional ones are null or 0, and the three trailing
            // ints are fixed masks handed to the callee.
            ScaffoldComposables.render(
                style,
                onChange,
                modifier,
                enabled,
                null,
                composableTitle,
                composable3,
                composable4,
                active,
                label,
                shape,
                keyboardOptions,
                colors,
                true,
                0,
                0,
                null,
                null,
                layoutParams,
                padding,
                impl,
                1572864,
                196608,
                983344
            );
        } else {
            ((runtime.ComposerImpl) composer).skipCurrentGroup();
        }
        return core.Unit.INSTANCE;
    }
}
