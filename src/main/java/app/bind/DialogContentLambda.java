/*
 * Renders one of three dialog pieces by kind from a single payload and a flag: full-width text,
 * icon button content, or a full-width surface wrapping a composable. Each branch skips its group
 * when the composer reports nothing changed.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.Modifier;
import ui.ModifierCompanion;
import layout.LayoutModifiers;
import app.layout.TextComposable;
import style.TextAlignment;
import content.ContentWrapper;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaFactory;
import shared.SurfaceComposable;
import core.Unit;

public final class DialogContentLambda implements Function2 {
    /**
     * 0 treats payload as a String, 1 as an IconContent, and any other value as a
     * ComposableLambda.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    /**
     * Fixes kind to 1, so the payload is an IconContent.
     */
    public DialogContentLambda(IconContent iconContent, boolean z) {
        this.kind = 1;
        this.payload = iconContent;
        this.flag = z;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 mean no parameter changed, and with skipping allowed the
                // group is skipped; any other case renders. For flags 6, 6 & 3 is 2, so a skipping
                // composer skips.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // When flag is true the text is empty and the payload is never cast, so it
                    // need not be a String.
                    TextComposable.render(this.flag ? "" : (String) this.payload, LayoutModifiers.fillWidth(ModifierCompanion.$$INSTANCE, 1.0f), 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    IconButton.renderContent((IconContent) this.payload, this.flag, 6, null, null, 0, 0, null, false, false, composer2, 384, 1016);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    Modifier fillWidth = LayoutModifiers.fillWidth(ModifierCompanion.$$INSTANCE, 1.0f);
                    ComposableLambda composableLambda = (ComposableLambda) this.payload;
                    // The payload lambda is wrapped in a ContentWrapper and built into a new
                    // composable lambda tied to this composer, which becomes the surface content.
                    SurfaceComposable.render(this.flag, fillWidth, null, null, null, ComposableLambdaFactory.create(409471539, new ContentWrapper(composableLambda, 4), composer3), composer3, 196656, 28);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller chooses kind here, so the payload type must match that branch's cast.
     */
    public DialogContentLambda(boolean z, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.payload = obj;
    }
}
