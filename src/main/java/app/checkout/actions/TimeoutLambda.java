/*
 * Calls ProfileSectionKt.profileTint with a captured long colour and the composer, passing
 * updateChangedFlags(1) as flags and returning UnitValue.INSTANCE.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda2;

/** Simple 1-captured-long, 1-composer proxy for {@link ProfileSectionKt#profileTint}. */
public final class TimeoutLambda implements Lambda2 {

    /**
     * Passed to profileTint as the same raw long the constructor received.
     */
    public final long color;

    public TimeoutLambda(int i, long color) {
        this.color = color;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int      tmpSvg     = ((Integer) p2).intValue();

        int flags = ComposeFlags.updateChangedFlags(1);
        ProfileSectionKt.profileTint(color, composer, flags);
        return UnitValue.INSTANCE;
    }
}
