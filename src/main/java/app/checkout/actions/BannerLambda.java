/*
 * Captures a view model, a step and nine callbacks. When invoked with a composer and an integer,
 * it forwards them to ScreenContentHelper.showFooter in constructor order. The integer is unboxed
 * but not passed on, and the footer always receives updateChangedFlags(1) as its flags. Each call
 * returns UnitValue.INSTANCE.
 */
package app.checkout.actions;

import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.payment.flow.Step;
import app.payment.ui2.ScreenContentHelper;
import app.viewmodel.CheckoutViewModel;

import kotlin.jvm.functions.Function1;

/** Simple proxy for {@link ScreenContentHelper#showFooter}. */
public final class BannerLambda implements Lambda2 {

    public final CheckoutViewModel            viewModel;
    public final Lambda0 onConfirm;
    public final Lambda0 onCancel;
    public final Function1        onSelect;
    public final Function1            onChange;
    public final Function1         onInput;
    public final Function1         onFocus;
    public final Function1         onAction;
    public final Lambda0           onRefresh;
    public final Step                     step;
    /**
     * Holds the constructor's onBack argument. showFooter receives it as its last callback, right
     * after step.
     */
    public final Lambda0 onRetry;

    public BannerLambda(CheckoutViewModel viewModel, Lambda0 onConfirm,
            Lambda0 onCancel, Function1 onSelect,
            Function1 onChange, Function1 onInput,
            Function1 onFocus, Function1 onAction,
            Lambda0 onRefresh, Step step, Lambda0 onBack, int i) {
        this.viewModel  = viewModel;
        this.onConfirm = onConfirm;
        this.onCancel  = onCancel;
        this.onSelect  = onSelect;
        this.onChange  = onChange;
        this.onInput = onInput;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.onRefresh = onRefresh;
        this.step         = step;
        this.onRetry         = onBack;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        // The cast requires p2 to be an Integer. Any other boxed type throws ClassCastException
        // before showFooter runs.
        int      tmpSvg   = ((Integer) p2).intValue();
        ScreenContentHelper.showFooter(viewModel, onConfirm, onCancel, onSelect,
                onChange, onInput, onFocus, onAction, onRefresh, step, onRetry,
                composer, ComposeFlags.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
