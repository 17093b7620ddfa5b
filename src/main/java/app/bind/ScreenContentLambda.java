/*
 * Renders a single string in one of seven ways chosen by kind: headers, display text, labels,
 * plain text and titles. Every branch skips its group when the composer reports nothing changed
 * and skipping is allowed.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.ModifierCompanion;
import layout.PaddingExt;
import layout.LayoutModifiers;
import app.material.Text;
import widgets.PaymentHeader;
import app.payment.ui2.PaymentComposables;
import screens.ChallengeTitle;
import labels.LabelText;
import common.LabelHelper;
import core.Unit;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String text;

    /**
     * kind selects the branch: 0 to 5 map to fixed renderers, and any other value renders a
     * ChallengeTitle.
     */
    public ScreenContentLambda(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Low two bits equal to 2 mean unchanged inputs, and with skipping on the group is
                // skipped. Flags 2 therefore skip, while 0, 1 or 3 render.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same header as kind 5 but with a padding modifier applied.
                    PaymentHeader.render(this.text, PaddingExt.padding(ModifierCompanion.$$INSTANCE, 4, 0.0f, 0.0f, 0.0f, 14), false, composer, 432, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    PaymentComposables.displayText(this.text, null, false, composer2, 0, 6);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    // A null text is shown as an empty string.
                    LabelText.render(this.text != null ? this.text : "", LayoutModifiers.fillWidth(ModifierCompanion.$$INSTANCE, 1.0f), composer3, 48);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                // shouldExecute gets bit 0 of the low two bits and whether they differ from 2:
                // flags 1 pass (1, true) and flags 2 pass (0, false).
                int intValue = ((Number) obj2).intValue() & 3;
                boolean z = intValue != 2;
                int intValue2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                if (composerImpl.shouldExecute(intValue2, z)) {
                    Text.render(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                    LabelHelper.render(this.text, composer5, 0);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                    // Header without a modifier; kind 0 renders the same header with padding.
                    PaymentHeader.render(this.text, null, false, composer6, 0, 6);
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer7).getSkipping()) {
                    // Reached for any kind outside 0 to 5.
                    ChallengeTitle.render(this.text, null, composer7, 0, 2);
                } else {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
