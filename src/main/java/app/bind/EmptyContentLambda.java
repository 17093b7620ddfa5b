/*
 * Stateless composable body that draws one icon with 8 units of padding, and skips when the
 * composer reports no changes.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.ModifierCompanion;
import layout.LayoutModifiers;
import core.Unit;

public final class EmptyContentLambda implements Function2 {
    /**
     * Single shared instance; the lambda holds no state, so one copy serves every caller.
     */
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
            IconButton.renderIcon(new IconSpec(2131165810, true, null, 10), false, LayoutModifiers.padding(ModifierCompanion.$$INSTANCE, 8), composer, 432, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
