/*
 * Composable icon body with two fixed variants, both drawn with the stored tint. Kind 0 passes no
 * description and a 24-padding modifier. Any other kind passes a string description and no
 * modifier. Both skip their group when the changed bits equal 2 and the composer is skipping.
 */
package app.bind;

import app.layout.IconComposable;
import app.payment.ui2.PainterResources;
import app.payment.ui2.StringResources;

public final class IconLambda implements functions.Function2 {
    public final int kind;
    public final long tint;

    public IconLambda(int kind, long tint) {
        this.kind = kind;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) composerObj;
                // Example: changed 2 with a skipping composer skips the group, while changed 0 or
                // 3 always renders.
                if ((((Number) changedObj).intValue() & 3) != 2
                    || !((runtime.ComposerImpl) composer).isSkipping()) {
                    // The painter identifier and the trailing ints are fixed values handed to the
                    // callee unchanged.
                    IconComposable.render(
                        PainterResources.getPainter(2131165810, composer, 0),
                        null,
                        foundation.LayoutModifiers.padding(ui.ModifierCompanion.INSTANCE, 24),
                        tint,
                        composer,
                        432,
                        0
                    );
                } else {
                    ((runtime.ComposerImpl) composer).skipCurrentGroup();
                }
                return core.Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2
                    || !((runtime.ComposerImpl) composer).isSkipping()) {
                    // This variant also looks up a string for the description. The modifier slot
                    // is null here and a different fixed mask pair is used.
                    IconComposable.render(
                        PainterResources.getPainter(2131165879, composer, 0),
                        StringResources.getString(composer, 2131886888),
                        null,
                        tint,
                        composer,
                        0,
                        4
                    );
                } else {
                    ((runtime.ComposerImpl) composer).skipCurrentGroup();
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
