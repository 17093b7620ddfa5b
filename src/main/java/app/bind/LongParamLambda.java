/*
 * Holds a long value and a content function, and on invoke renders one of three targets chosen by
 * which constructor built it.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import widgets.PaymentSection;
import material.ContentLayout;
import values.ValueSection;
import core.Unit;

public final class LongParamLambda implements Function2 {
    public final int kind;
    public final long value;
    public final Function2 content;

    /**
     * Kind 1 renders ContentLayout and skips when nothing changed.
     */
    public LongParamLambda(long j, Function2 function2) {
        this.kind = 1;
        this.value = j;
        this.content = function2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The changed value is built from 1 alone, so no caller flags carry over.
                PaymentSection.renderWithValue(ComposerKt.updateChangedFlags(1), this.value, this.content, (Composer) obj);
                break;
            case 1:
                // Only the low two bits matter. shouldExecute gets bit 0 and whether the bits
                // differ from 2: flags 3 give (1, true) and flags 2 give (0, false).
                int intValue = ((Integer) obj2).intValue() & 3;
                Composer composer = (Composer) obj;
                boolean z = intValue != 2;
                int intValue2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue2, z)) {
                    ContentLayout.render(this.value, null, this.content, composerImpl, 0, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ValueSection.render(ComposerKt.updateChangedFlags(1), this.value, this.content, (Composer) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 2 renders ValueSection; the int argument is not stored.
     */
    public LongParamLambda(long j, Function2 function2, int i) {
        this.kind = 2;
        this.value = j;
        this.content = function2;
    }

    /**
     * Kind 0 renders PaymentSection.renderWithValue; the int argument is not stored.
     */
    public LongParamLambda(Function2 function2, long j, int i) {
        this.kind = 0;
        this.content = function2;
        this.value = j;
    }
}
