/*
 * Binds up to five captured objects and a callback. When invoked with a composer and an integer,
 * it routes them to one of four composables chosen by kind: ScreenContentHelper.showDialog for
 * kind 0, PaymentDialogs.paymentDialog for kind 1, ChallengeScreen.challengeContent for kind 2,
 * and GraphKt.graph for any other kind (its constructor sets 3). Each constructor fixes kind and
 * stores its arguments in the generic Object fields. invoke casts them back, so each kind's casts
 * must match the types its constructor stored. The integer argument is unboxed and not forwarded.
 */
package app.checkout.actions;

import app.bind.BindingEvents;
import app.bind.BindingModel;
import app.challenge.ChallengeScreen;
import app.compose.runtime.ComposeFlags;
import app.compose.runtime.UiComposer;
import app.core.UnitValue;
import app.error.ErrorBody;
import app.functions.Lambda0;
import app.functions.Lambda2;
import app.model.ScreenModel;
import app.nav.ScreenNavigator;
import app.parcel.ParcelData;
import app.payment.PaymentDialogs;
import app.payment.ui2.ScreenContentHelper;
import app.ui.actions.ActionHandler;
import app.ui.lambdas.ScreenLambdas;
import di.graph.GraphContext;
import di.graph.GraphKt;

import kotlin.jvm.functions.Function1;

/** Proxies for four composables, chosen by kind. */
public final class ContentLambda implements Lambda2 {

    /**
     * Holds 0, 1, 2 or 3, set only by a constructor. It tells invoke how to cast the five Object
     * fields.
     */
    public final int kind;
    /**
     * These are generic slots whose types depend on kind. For example, with kind 1, primary and
     * secondary are Strings, tertiary is a ParcelData and quaternary is an ErrorBody.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    /**
     * The one slot typed Lambda0 in every kind. Kind 0 passes it as the last callback before the
     * composer. Kind 1 passes it as onDismiss, kind 2 as onAction2, and kind 3 as onBack.
     */
    public final Lambda0 callback;

    /**
     * Kind 0 constructor. An ActionHandler and four Function1 values fill the generic slots for
     * showDialog.
     */
    public ContentLambda(ActionHandler primary, Function1 secondary,
            Function1 tertiary, Function1 quaternary,
            Function1 quinary, Lambda0 callback, int i) {
        this.kind     = 0;
        this.primary       = primary;
        this.secondary        = secondary;
        this.tertiary       = tertiary;
        this.quaternary       = quaternary;
        this.quinary      = quinary;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
        case 0: {
            ActionHandler      actions       = (ActionHandler) primary;
            Function1 onDismiss   = (Function1) secondary;
            Function1 onPrimary   = (Function1) tertiary;
            Function1 onSecondary = (Function1) quaternary;
            Function1 onTertiary  = (Function1) quinary;
            UiComposer    composer      = (UiComposer) p1;
            int           changed       = ((Integer) p2).intValue();
            ScreenContentHelper.showDialog(actions, onDismiss, onPrimary,
                    onSecondary, onTertiary, callback, composer, ComposeFlags.updateChangedFlags(1));
            break;
        }
        case 1: {
            String           title         = (String) primary;
            String             subtitle         = (String) secondary;
            ParcelData          parcelData         = (ParcelData) tertiary;
            ErrorBody           error       = (ErrorBody) quaternary;
            // At the call below, callback goes in as onDismiss before quinary as onPrimary, which
            // matches the constructor's parameter order.
            Lambda0  onPrimary = (Lambda0) quinary;
            Lambda0  onDismiss  = callback;
            UiComposer        composer              = (UiComposer) p1;
            int               changed               = ((Integer) p2).intValue();
            PaymentDialogs.paymentDialog(title, subtitle, parcelData, error,
                    onDismiss, onPrimary, composer,
                    ComposeFlags.updateChangedFlags(1));
            break;
        }
        case 2: {
            BindingModel model     = (BindingModel) primary;
            BindingEvents  events       = (BindingEvents) tertiary;
            BindingModel model2     = (BindingModel) quaternary;
            ScreenLambdas             lambdas   = (ScreenLambdas) quinary;
            // Kind 2 keeps its Function1 in secondary and its Lambda0 in callback.
            // challengeContent takes the Lambda0 first and then the Function1.
            Function1                    onAction1   = (Function1) secondary;
            Lambda0      onAction2  = callback;
            UiComposer          composer         = (UiComposer) p1;
            int                 changed          = ((Integer) p2).intValue();
            // Unlike the other kinds, this branch updates the fixed value 585 rather than 1 before
            // passing it as flags.
            int currentValue = ComposeFlags.updateChangedFlags(585);
            ChallengeScreen.challengeContent(model, events, model2,
                    lambdas, onAction2, onAction1, composer, currentValue);
            break;
        }
        default: {
            ScreenModel   model = (ScreenModel) primary;
            ScreenNavigator    navigator    = (ScreenNavigator) secondary;
            Lambda0          onNext  = (Lambda0) tertiary;
            GraphContext        navContext = (GraphContext) quaternary;
            Lambda0 onClose = (Lambda0) quinary;
            Lambda0          onBack  = callback;
            UiComposer              composer   = (UiComposer) p1;
            int                     currentValue    = ((Integer) p2).intValue();
            // The incoming integer, read into currentValue above, is not forwarded. graph receives
            // updateChangedFlags(1) instead.
            int           currentValueFlags   = ComposeFlags.updateChangedFlags(1);
            GraphKt.graph(model, navigator, onBack, onNext, navContext, onClose,
                          composer, currentValueFlags);
            break;
        }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Kind 2 constructor. Its parameter order differs from the field order, with secondary last.
     */
    public ContentLambda(BindingModel primary, BindingEvents tertiary,
            BindingModel quaternary, ScreenLambdas quinary,
            Lambda0 callback, Function1 secondary, int i) {
        this.kind       = 2;
        this.primary    = primary;
        this.tertiary     = tertiary;
        this.quaternary    = quaternary;
        this.quinary = quinary;
        this.callback = callback;
        this.secondary     = secondary;
    }

    /**
     * Kind 3 constructor. callback comes third and becomes onBack in graph, while tertiary becomes
     * onNext.
     */
    public ContentLambda(ScreenModel primary, ScreenNavigator secondary,
            Lambda0 callback, Lambda0 tertiary,
            GraphContext quaternary, Lambda0 quinary, int i) {
        this.kind   = 3;
        this.primary   = primary;
        this.secondary = secondary;
        this.callback  = callback;
        this.tertiary     = tertiary;
        this.quaternary   = quaternary;
        this.quinary  = quinary;
    }

    /**
     * Kind 1 constructor for the payment dialog. The two Strings, the ParcelData and the ErrorBody
     * fill the first four slots.
     */
    public ContentLambda(String primary, String secondary,
            ParcelData tertiary, ErrorBody quaternary,
            Lambda0 callback, Lambda0 quinary, int i) {
        this.kind        = 1;
        this.primary      = primary;
        this.secondary       = secondary;
        this.tertiary      = tertiary;
        this.quaternary      = quaternary;
        this.callback = callback;
        this.quinary     = quinary;
    }
}
