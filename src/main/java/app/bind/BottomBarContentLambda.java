/*
 * Holds every argument of one PaymentBottomBar.render call, so the bar can be rendered again later
 * with the same inputs. It does so as a two-argument function of a Composer and an Integer.
 */
package app.bind;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import ui.Modifier;
import focus.FocusRequester;
import widgets.PaymentBottomBar;
import core.Unit;

public final class BottomBarContentLambda implements Function2 {
    public final boolean flag;
    public final LocaleResult locale;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean flag2;
    public final boolean flag3;
    public final FocusRequester focusRequester;
    public final Function2 footer;
    public final int padding;
    /**
     * Changed-flag bits from the original call; invoke forces the low bit on before passing them
     * through updateChangedFlags.
     */
    public final int changed;
    public final int mask;

    public BottomBarContentLambda(boolean z, LocaleResult localeResult, Modifier modifier, Function2 function2, boolean z2, boolean z3, FocusRequester focusRequester, Function2 function22, int i, int i2, int i3) {
        this.flag = z;
        this.locale = localeResult;
        this.modifier = modifier;
        this.content = function2;
        this.flag2 = z2;
        this.flag3 = z3;
        this.focusRequester = focusRequester;
        this.footer = function22;
        this.padding = i;
        this.changed = i2;
        this.mask = i3;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and discarded, so the cast only rejects a non-Integer.
        // The composer comes from the first argument, and mask is forwarded as captured.
        PaymentBottomBar.render(this.flag, this.locale, this.modifier, this.content, this.flag2, this.flag3, this.focusRequester, this.footer, this.padding, (Composer) obj, ComposerKt.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
