/*
 * Composable body that shows text resolved from the stored ErrorBody by InputSource.resolve, in
 * one of two ways chosen by kind. Kind 0 hands the text straight to TextComposables.render. Any
 * other kind reads the theme typography and colors from composition locals and draws the text with
 * TextComposable.render in that style and text color. Both skip their group when the changed bits
 * equal 2 and the composer is skipping.
 */
package app.bind;

import app.challenge.InputSource;
import app.layout.TextComposable;
import app.payment.ui2.TextComposables;

public final class TextLambda implements functions.Function2 {
    public final int kind;
    public final errors.ErrorBody errorBody;

    public TextLambda(errors.ErrorBody errorBody, int kind) {
        this.kind = kind;
        this.errorBody = errorBody;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) composerObj;
                // Example: changed 2 while skipping skips the group, but changed 1 renders even
                // when the composer is skipping.
                if ((((Number) changedObj).intValue() & 3) != 2 || !((runtime.ComposerImpl) composer).isSkipping()) {
                    TextComposables.render(
                        InputSource.resolve(errorBody, composer),
                        null,
                        composer,
                        0,
                        2
                    );
                } else {
                    ((runtime.ComposerImpl) composer).skipCurrentGroup();
                }
                return core.Unit.INSTANCE;
            } default: {
                runtime.Composer composer = (runtime.Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((runtime.ComposerImpl) composer).isSkipping()) {
                    // The text is resolved before the theme values are read, and it is resolved
                    // again on every composition.
                    String text = InputSource.resolve(errorBody, composer);
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) composer;
                    // Each consume sits in its own replaceable group, opened and closed in pairs
                    // around the read.
                    impl.startReplaceableGroup(-1418551394);
                    theme.ThemeTypography typography = (theme.ThemeTypography) impl.consume(theme.ThemeLocals.TYPOGRAPHY);
                    impl.endGroup(false);
                    textstyles.TextStyle style = typography.style;
                    impl.startReplaceableGroup(-443512897);
                    theme.ThemeColors colors = (theme.ThemeColors) impl.consume(theme.ThemeLocals.COLORS);
                    impl.endGroup(false);
                    // Only the text, the text color and the style are supplied. The other
                    // parameters are null or zero, and the trailing ints are fixed masks.
                    TextComposable.render(
                        text,
                        null,
                        colors.textColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        65530
                    );
                } else {
                    ((runtime.ComposerImpl) composer).skipCurrentGroup();
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
