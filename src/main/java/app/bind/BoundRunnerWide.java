/*
 * Saves the arguments of one composable BoundRunnerWideKt.bind call so the Compose runtime can run
 * it again with its Composer. invoke ignores its integer argument, rebuilds the changed flags, and
 * forwards ten saved values plus the Composer and both flag words.
 */
package app.bind;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import h1.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.Style;

public final class BoundRunnerWide implements Function2 {
    public final Host host;
    public final boolean expanded;
    public final int widthMod;
    public final int heightMod;
    public final t_2 state;
    public final Function1 onChange;
    public final int index;
    public final Style style;
    public final boolean enabledA;
    public final boolean enabledB;
    public final int changedFlags;
    /**
     * defaultFlags goes to bind unchanged, while changedFlags is rebuilt on each invoke.
     */
    public final int defaultFlags;

    /**
     * The constructor's third argument goes to index, and its sixth and seventh to widthMod and
     * heightMod, so callers must follow this parameter order, not the field order.
     */
    public BoundRunnerWide(Host host, boolean z, int i, t_2 modifier, Function1 function1, int i2, int i3, Style style, boolean z2, boolean z3, int i4, int i5) {
        this.host = host;
        expanded = z;
        index = i;
        state = modifier;
        onChange = function1;
        widthMod = i2;
        heightMod = i3;
        this.style = style;
        enabledA = z2;
        enabledB = z3;
        changedFlags = i4;
        defaultFlags = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set first, so saved flags of 4 go into updateChangedFlags as 5.
        final int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BoundRunnerWideKt.bind(host, expanded, index, state, onChange, widthMod, heightMod, style, enabledA, enabledB, composer, changedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
