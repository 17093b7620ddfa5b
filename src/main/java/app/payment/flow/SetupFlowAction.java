/*
 * Holds the sixteen values given to its constructor: a screen config, a marker, checkout actions,
 * a flow handler, session state and eleven callbacks. Each time it is invoked, it hands all of
 * them in that same order to LinkAccountRequest.render, together with the composer and freshly
 * computed change flags, then returns the Unit instance.
 */
package app.payment.flow;

import app.checkout.actions.CheckoutActions;
import kotlin.jvm.functions.Function1;

public final class SetupFlowAction implements callbacks.Callback2 {
    public final screens.ScreenConfig client;
    public final Marker marker;
    public final CheckoutActions actions;
    public final handlers.FlowHandler handler;
    public final state.SessionState session;
    public final Function1 onCompleted;
    public final callbacks.Callback0 onStart;
    public final callbacks.Callback0 onStop;
    public final callbacks.Callback2 onUpdate;
    public final callbacks.Callback0 onRetry;
    public final Function1 onFailure;
    public final callbacks.Callback0 onCancel;
    public final Function1 onClose;
    public final Function1 onBack;
    public final callbacks.Callback0 onReset;
    public final callbacks.Callback0 onFinish;

    public SetupFlowAction(screens.ScreenConfig client, Marker marker, CheckoutActions actions, handlers.FlowHandler handler, state.SessionState session, Function1 onCompleted, callbacks.Callback0 onStart, callbacks.Callback0 onStop, callbacks.Callback2 onUpdate, callbacks.Callback0 onRetry, Function1 onFailure, callbacks.Callback0 onCancel, Function1 onClose, Function1 onBack, callbacks.Callback0 onReset, callbacks.Callback0 onFinish, int i) {
        this.client = client;
        this.marker = marker;
        this.actions = actions;
        this.handler = handler;
        this.session = session;
        this.onCompleted = onCompleted;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onUpdate = onUpdate;
        this.onRetry = onRetry;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onReset = onReset;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        // These casts throw unless the first argument is a ComposerHandle and the second a
        // non-null Integer, because getClass on null fails.
        composition.ComposerHandle composer = (composition.ComposerHandle) obj;
        ((Integer) i).getClass();
        // The flags passed to render always come from changedFlags(9), whatever integer invoke
        // receives.
        int i2 = composition.ComposeFlags.changedFlags(9);
        LinkAccountRequest.render(this.client, this.marker, this.actions, this.handler, this.session, this.onCompleted, this.onStart, this.onStop, this.onUpdate, this.onRetry, this.onFailure, this.onCancel, this.onClose, this.onBack, this.onReset, this.onFinish, composer, i2);
        return runtime.UnitValue.INSTANCE;
    }
}
