/*
 * Prepares two dismiss callbacks that persist across recompositions, then calls
 * ScreenContentHelper.showScreen. The call receives them, the captured view model, dispatcher,
 * callbacks and step, and the current value of the observable state. The first callback, a
 * DensityLambda over the state, is created only while its remembered slot still holds
 * ComposerCompanion.Empty. The second, a ScreenLambda over screenConfig, is rebuilt whenever the
 * composer reports screenConfig as changed. When the low two bits of the flags are 0b10 and the
 * composer is skipping, nothing is read or remembered and the group is skipped.
 */
package app.checkout.actions;

import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ObservableState;
import app.compose.runtime.UiComposer;
import app.compose.runtime.UiComposerImpl;
import app.core.UnitValue;
import app.dispatch.DensityLambda;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.functions.Lambda3;
import app.payment.flow.Step;
import app.payment.ui2.ScreenContentHelper;
import app.screen.ScreenConfig;
import app.screen.ScreenLambda;
import app.ui.modifier.UiModifier;
import app.viewmodel.CheckoutViewModel;

import kotlin.jvm.functions.Function1;

/** Composable body that remembers two dismiss callbacks and shows the screen content. */
public final class ScreenContentLambda implements Lambda2 {

    public final UiModifier             stateHolder;
    public final CheckoutViewModel      viewModel;
    public final Dispatcher             dispatcher;
    public final ScreenConfig           screenConfig;
    public final Function1              onAction;
    public final Lambda2                content;
    public final Function1              onSelect;
    public final Lambda0                onRetry;
    public final Lambda0                onDismiss;
    public final Function1              onChange;
    public final Lambda0                onSubmit;
    public final Lambda0                onClear;
    public final Step                   step;
    /**
     * Holds a Lambda3 or null. Each non-skipped call reads it and passes it to showScreen as the
     * screen callbacks.
     */
    public final ObservableState        state;

    public ScreenContentLambda(UiModifier stateHolder, CheckoutViewModel viewModel, Dispatcher dispatcher,
            ScreenConfig screenConfig, Function1 onAction, Lambda2 content,
            Function1 onSelect, Lambda0 onRetry, Lambda0 onDismiss,
            Function1 onChange, Lambda0 onSubmit, Lambda0 onClear,
            Step step, ObservableState state) {
        this.stateHolder = stateHolder;
        this.viewModel   = viewModel;
        this.dispatcher  = dispatcher;
        this.screenConfig = screenConfig;
        this.onAction    = onAction;
        this.content     = content;
        this.onSelect    = onSelect;
        this.onRetry     = onRetry;
        this.onDismiss   = onDismiss;
        this.onChange    = onChange;
        this.onSubmit   = onSubmit;
        this.onClear    = onClear;
        this.step       = step;
        this.state      = state;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        UiComposer composer  = (UiComposer) p1;
        int      changed     = ((Number) p2).intValue();

        if ((changed & 0b11) != 0b10 || !((UiComposerImpl) composer).getSkipping()) {
            // Read before the remember groups, so showScreen receives the value current at this
            // call, even when it is null.
            Lambda3 screenCallbacks = (Lambda3) state.getValue();
            UiComposerImpl impl = (UiComposerImpl) composer;
            // Each remembered value sits in its own replaceable group with a fixed key. Every
            // group start here is matched by an endGroup before showScreen.
            impl.startReplaceableGroup(-645239907);
            Object tmpDrop = impl.rememberedValue();
            // Empty marks a slot that has never been written. Only then is the callback created
            // and stored, so later calls reuse the same instance.
            boolean tmpSvg = tmpDrop == ComposerCompanion.Empty;
            if (tmpSvg) {
                tmpDrop = new DensityLambda(state, 4);
                impl.updateRememberedValue(tmpDrop);
            }
            Function1 onDropdownDismiss = (Function1) tmpDrop;
            impl.endGroup(false);
            impl.startReplaceableGroup(-645235667);
            // If screenConfig differs from the previous call, or the slot is still Empty, a new
            // ScreenLambda replaces the stored one. Otherwise the earlier instance is reused.
            boolean tmpBase = impl.changed(screenConfig);
            Object tmpDrop2 = impl.rememberedValue();
            if (tmpBase || tmpDrop2 == ComposerCompanion.Empty) {
                tmpDrop2 = new ScreenLambda(screenConfig, null, 2);
                impl.updateRememberedValue(tmpDrop2);
            }
            Function1 onScreenDismiss = (Function1) tmpDrop2;
            impl.endGroup(false);
            // impl, the same composer cast to its implementation, is passed on together with the
            // fixed flag value 24576.
            ScreenContentHelper.showScreen(stateHolder, viewModel, dispatcher,
                    screenCallbacks, onDropdownDismiss, onScreenDismiss,
                    onAction, content, onSelect, onRetry, onDismiss,
                    onChange, onSubmit, onClear, step, impl, 24576);
        } else {
            ((UiComposerImpl) composer).skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
