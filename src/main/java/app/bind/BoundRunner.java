/*
 * Saves the arguments of one composable BoundRunnerKt.bind call so that the Compose runtime can
 * run it again. invoke casts its first argument to the Composer, reads and ignores the integer,
 * rebuilds the changed flags from the saved flags, and passes all saved values to bind in order.
 */
package app.bind;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.ErrorBody;

public final class BoundRunner implements Function2 {
    public final ErrorBody owner;
    public final boolean visible;
    public final String tag;
    public final long timestamp;
    public final boolean enabled;
    public final int flags;

    public BoundRunner(ErrorBody errorBody, boolean z, String str, long j, boolean z2, int i) {
        owner = errorBody;
        visible = z;
        tag = str;
        timestamp = j;
        enabled = z2;
        flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set before Compose's updateChangedFlags adjusts the value, so
        // saved flags of 6 go in as 7.
        final int flags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        BoundRunnerKt.bind(owner, visible, tag, timestamp, enabled, composer, flags2);
        return Unit.INSTANCE;
    }
}
