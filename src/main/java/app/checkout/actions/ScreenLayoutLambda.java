/*
 * Builds one of two screen layouts, selected by kind. The two layouts share one set of fields by
 * storing differently typed values in the Object and AnyFunction slots. Kind 0 shows the first
 * screen config with a ScreenContentLambda as its main content. While the observable state holds a
 * non-null Lambda3, kind 0 also shows a second screen whose back action is a remembered
 * ResetLambda over that state and whose content is a ValueLambda over the held value. Kind 1 reads
 * the theme background colour and draws a divider composable holding a ScreenBodyLambda. Both
 * kinds skip the group when the low two bits of the flags are 0b10 and the composer is skipping.
 */
package app.checkout.actions;

import app.challenge.ScreenContent;
import app.compose.lambda.ComposableBlock;
import app.compose.lambda.ComposableLambdaFactory;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ObservableState;
import app.compose.runtime.UiComposer;
import app.compose.runtime.UiComposerImpl;
import app.coroutines.WorkScope;
import app.core.AnyFunction;
import app.core.UnitValue;
import app.dispatch.ResetLambda;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.functions.Lambda3;
import app.layout.DividerComposable;
import app.payment.flow.Step;
import app.screen.ScreenConfig;
import app.ui.modifier.UiModifier;
import app.ui.theme.AppColors;
import app.ui.theme.ThemeKt;
import app.viewmodel.CheckoutViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Composable body with two variants: the screen content followed, while the state holds a value,
 * by a second screen; or the screen body drawn on the theme background.
 */
public final class ScreenLayoutLambda implements Lambda2 {

    /**
     * For kind 0, holds the second ScreenConfig parameter, used for the main content and for the
     * second screen. For kind 1, holds the WorkScope passed to ScreenBodyLambda.
     */
    public final Object scopeOrConfig;
    /**
     * For kind 0, holds the onClear Lambda0. For kind 1, holds the Function1 given as function1.
     */
    public final AnyFunction secondaryAction;
    /**
     * For kind 0, holds the ObservableState whose value decides whether the second screen is
     * shown. For kind 1, holds the Function1 given as function2.
     */
    public final Object stateOrHandler;
    /**
     * For kind 0, holds the first ScreenConfig, which frames the outer screen. For kind 1, holds
     * the Lambda3 given as function3.
     */
    public final Object configOrContent;
    public final int kind;
    public final Lambda0 onBack;
    public final UiModifier modifier;
    public final CheckoutViewModel viewModel;
    public final Dispatcher dispatcher;
    public final Function1 onAction;
    public final Lambda2 content;
    public final Function1 onSelect;
    public final Lambda0 onConfirm;
    public final Lambda0 onCancel;
    public final Function1 onChange;
    public final Lambda0 onSubmit;
    public final Step step;

    /**
     * Kind 0 constructor. The two ScreenConfig parameters go to different slots, so swapping them
     * swaps which config frames the outer screen and which the inner content.
     */
    public ScreenLayoutLambda(ScreenConfig screenConfig, Lambda0 onBack, UiModifier modifier,
            CheckoutViewModel viewModel, Dispatcher dispatcher, ScreenConfig screenConfig2,
            Function1 onAction, Lambda2 content,
            Function1 onSelect, Lambda0 onConfirm, Lambda0 onCancel,
            Function1 onChange, Lambda0 onSubmit, Lambda0 onClear,
            Step step, ObservableState state) {
        kind            = 0;
        this.configOrContent   = screenConfig;
        this.onBack     = onBack;
        this.modifier   = modifier;
        this.viewModel  = viewModel;
        this.dispatcher = dispatcher;
        this.scopeOrConfig  = screenConfig2;
        this.onAction   = onAction;
        this.content    = content;
        this.onSelect   = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel  = onCancel;
        this.onChange   = onChange;
        this.onSubmit  = onSubmit;
        this.secondaryAction  = onClear;
        this.step       = step;
        this.stateOrHandler      = state;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0: {
            UiComposer composer      = (UiComposer) p1;
            int        changed       = ((Number) p2).intValue();
            ObservableState state    = (ObservableState) stateOrHandler;

            if ((changed & 0b11) != 0b10 || !((UiComposerImpl) composer).getSkipping()) {
                // Both screens use the same size, 24.
                float size = 24;
                // Wraps the main content as a composable block under a fixed key. onConfirm and
                // onCancel fill ScreenContentLambda's onRetry and onDismiss positions.
                ComposableBlock mainContent = ComposableLambdaFactory.create(-585057695,
                        new ScreenContentLambda(modifier, viewModel, dispatcher,
                                (ScreenConfig) scopeOrConfig, onAction, content, onSelect,
                                onConfirm, onCancel, onChange, onSubmit,
                                (Lambda0) secondaryAction, step, state), composer);
                ScreenContent.show((ScreenConfig) configOrContent, null, size,
                        onBack, mainContent, composer, 24968, 2);
                // Read after the first screen is shown. A null value means only one screen is
                // drawn.
                Lambda3 tmpBase = (Lambda3) state.getValue();
                if (tmpBase != null) {
                    ScreenConfig drop = (ScreenConfig) scopeOrConfig;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    // The back callback for the second screen is remembered in its own group and
                    // created only when the slot is Empty. The same instance is therefore reused
                    // while the second screen stays up.
                    impl.startReplaceableGroup(-645216949);
                    Object tmpSvg = impl.rememberedValue();
                    boolean tmpSvg2 = tmpSvg == ComposerCompanion.Empty;
                    if (tmpSvg2) {
                        tmpSvg = new ResetLambda(state, 8);
                        impl.updateRememberedValue(tmpSvg);
                    }
                    Lambda0 tmpDrop = (Lambda0) tmpSvg;
                    impl.endGroup(false);
                    // The second screen uses scopeOrConfig as its config and the remembered
                    // callback as its back action, and shows the held Lambda3 through ValueLambda.
                    ScreenContent.show(drop, null, size, tmpDrop,
                            ComposableLambdaFactory.create(1590282394,
                                    new ValueLambda(tmpBase, 1), impl), impl, 28040, 2);
                }
            } else {
                ((UiComposerImpl) composer).skipToGroupEnd();
            }
            return UnitValue.INSTANCE;
        }
        default: {
            UiComposer composer = (UiComposer) p1;
            int        changed  = ((Number) p2).intValue();
            if ((changed & 0b11) != 0b10 || !((UiComposerImpl) composer).getSkipping()) {
                UiComposerImpl composer2 = (UiComposerImpl) composer;
                composer2.startReplaceableGroup(-443512897);
                // Reads the background colour from LocalColors inside a short replaceable group
                // that is closed right away.
                long tmpDrop = ((AppColors) composer2.consume(ThemeKt.LocalColors)).background;
                composer2.endGroup(false);
                // The divider content is a ScreenBodyLambda. configOrContent, scopeOrConfig,
                // secondaryAction and stateOrHandler are cast to their kind-1 types here, so this
                // branch needs fields set by the kind-1 constructor.
                DividerComposable.divider(modifier, null, tmpDrop, 0b0, null, 0,
                        ComposableLambdaFactory.create(1908841358,
                        new ScreenBodyLambda((Lambda3) configOrContent, (WorkScope) scopeOrConfig, onAction, viewModel,
                                onSelect, dispatcher, onBack, onConfirm, onCancel, content,
                                onChange, (Function1) secondaryAction, (Function1) stateOrHandler, onSubmit, step), composer),
                        composer2, 1572864, 58);
            } else {
                ((UiComposerImpl) composer).skipToGroupEnd();
            }
            return UnitValue.INSTANCE;
        }
        }
    }

    /**
     * Kind 1 constructor. function3, workScope, function1 and function2 fill the generic slots in
     * the roles described on those fields.
     */
    public ScreenLayoutLambda(UiModifier modifier, Lambda3 function3, WorkScope workScope,
            Function1 onAction, CheckoutViewModel viewModel, Function1 onSelect, Dispatcher dispatcher,
            Lambda0 onBack, Lambda0 onConfirm, Lambda0 onCancel,
            Lambda2 content, Function1 onChange, Function1 function1,
            Function1 function2, Lambda0 onSubmit, Step step) {
        kind         = 1;
        this.modifier        = modifier;
        this.configOrContent = function3;
        this.scopeOrConfig   = workScope;
        this.onAction        = onAction;
        this.viewModel       = viewModel;
        this.onSelect        = onSelect;
        this.dispatcher      = dispatcher;
        this.onBack         = onBack;
        this.onConfirm      = onConfirm;
        this.onCancel       = onCancel;
        this.content        = content;
        this.onChange        = onChange;
        this.secondaryAction = function1;
        this.stateOrHandler  = function2;
        this.onSubmit = onSubmit;
        this.step            = step;
    }
}
