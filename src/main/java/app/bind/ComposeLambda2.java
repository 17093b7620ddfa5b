/*
 * Captures a receiver, an argument and a flags integer, and when invoked with a composer and an
 * Integer it dispatches on kind to one of twenty-two composable or renderer calls. Every
 * constructor fills the same four fields, each in a different parameter order. The kind decides
 * how receiver and argument are cast, so the pair stored must match the types that kind expects.
 * Most branches set the lowest bit of flags before ComposerKt.updateChangedFlags, while kinds 17
 * to 20 pass flags to the renderer as a separate leading value.
 */
package app.bind;

import app.challenge.ChallengeScreens;
import app.challenge.PaymentDetailItems;
import app.compose.foundation.Background;
import app.compose.foundation.BottomSheetState;
import app.parcel.MaskedItem;
import app.parcel.PaymentDetail;
import app.payment.ui2.PaymentFormsKt;
import app.payment.ui2.PaymentMethodsKt;
import app.payment.ui2.SectionsKt;
import app.payment.ui2.ToggleComposables;

import core.UnitValue;
import expandable.ExpandableRenderer;
import functions.Lambda0;
import functions.Lambda2;
import grid.GridRenderer;
import lambdas.ComposableLambda;
import lazyitems.LazyItemRenderer;
import lazylist.LazyListRenderer;
import listitems.ListItemRenderer;
import liststate.ItemListState;
import listui.ItemListKt;
import paymentstate.PaymentFormState;
import paymentstate.PaymentMethodItem;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.ProvidedValue;
import sheets.BottomSheetContent;
import toggles.ToggleOptions;
import ui.Modifier;

import android.webkit.WebView;

import com.alvarix.base.BaseViewModel;
import com.alvarix.compose_collapsing_app_bar.MeasureKt;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.wallet.CardScannerDialogKt;
import com.stripe.android.shoppay.ShopPayActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposeLambda2 implements Lambda2 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 20, including a negative one, falls to
     * the default item-list branch.
     */
    public final int kind;
    /**
     * Cast according to kind only inside invoke, so a receiver or argument of the wrong type for
     * the chosen kind throws ClassCastException at invoke time and not at construction.
     */
    public final Object receiver;
    public final Object argument;
    /**
     * Kinds 7 to 9 forward this value raw. Kinds 17 to 20 pass it as the renderer's first
     * argument. The remaining kinds combine it with the lowest bit and pass it to
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * Stores all four values exactly as given, in the parameter order flags, kind, receiver,
     * argument.
     */
    public ComposeLambda2(int flags, int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // In every branch arg1 must be a Composer and arg2 an Integer. Only kinds 7 to 9 and kind
        // 19 use the Integer's value; the other branches cast it only to check its type.
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int flags = this.flags;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    ToggleStateHolder holder = (ToggleStateHolder) receiver;
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ToggleComposables.toggleSwitch(holder, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 1:
                {
                    ProvidedValue value = (ProvidedValue) receiver;
                    Lambda2 content = (Lambda2) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // Hands one provided value and its content lambda to provideValue. Kind 2 does
                    // the same with an array through provideValues.
                    ComposerKt.provideValue(value, content, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 2:
                {
                    ProvidedValue[] values = (ProvidedValue[]) receiver;
                    Lambda2 content = (Lambda2) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    ComposerKt.provideValues(values, content, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) argument;
                    PaymentDetail detail = (PaymentDetail) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ChallengeScreens.paymentDetail(modifier, detail, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) argument;
                    MaskedItem item = (MaskedItem) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ChallengeScreens.maskedItem(modifier, item, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 5:
                {
                    Lambda0 action = (Lambda0) receiver;
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    PaymentDetailItems.detailItems(action, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 6:
                {
                    ComposableLambda lambda = (ComposableLambda) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // Here the lowest bit is set after updateChangedFlags, not before: flags 4
                    // becomes updateChangedFlags(4) | 1. The captured argument becomes the
                    // lambda's first parameter.
                    lambda.invoke(argument, composer, ComposerKt.updateChangedFlags(flags) | 1);
                    return unit;
                }
            case 7:
                // Kinds 7 to 9 pass the raw flags and the incoming Integer straight to the callee
                // and return its result instead of Unit.
                return MeasureKt.measureRecomposed((Lambda2) receiver, (Function1) argument, flags, (Composer) arg1, (Integer) arg2);
            case 8:
                return OnlineOrderBasketKt.DeleteCartOnline((BaseViewModel) receiver, (Lambda0) argument, flags, (Composer) arg1, (Integer) arg2);
            case 9:
                return CardScannerDialogKt.CardScannerDialog((Lambda0) receiver, (Function1) argument, flags, (Composer) arg1, (Integer) arg2);
            case 10:
                {
                    PaymentFormState formState = (PaymentFormState) receiver;
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    PaymentFormsKt.paymentForm(formState, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 11:
                {
                    BottomSheetState sheetState = (BottomSheetState) receiver;
                    BottomSheetContent content = (BottomSheetContent) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    SectionsKt.bottomSheet(sheetState, content, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 12:
                {
                    PaymentMethodItem methodItem = (PaymentMethodItem) receiver;
                    Modifier modifier = (Modifier) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    PaymentMethodsKt.paymentMethod(methodItem, modifier, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 13:
                {
                    ToggleOptions options = (ToggleOptions) receiver;
                    ComposableLambda lambda = (ComposableLambda) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    ToggleComposables.toggleSection(options, lambda, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 14:
                {
                    ListItemRenderer renderer = (ListItemRenderer) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    // The captured argument is rendered directly, with flags folded into the
                    // changed value as in the other composable branches.
                    renderer.render(argument, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 15:
                {
                    Modifier modifier = (Modifier) argument;
                    Function1 function = (Function1) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    Background.draw(modifier, function, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 16:
                {
                    ShopPayActivity activity = (ShopPayActivity) receiver;
                    WebView view = (WebView) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    int activityField = ShopPayActivity.i0;
                    activity.g(view, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
            case 17:
                {
                    LazyItemRenderer renderer = (LazyItemRenderer) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    // The renderer receives flags first and argument second. Its changed value is
                    // always updateChangedFlags(1), so the captured flags never reach the changed
                    // parameter. Kinds 18 and 20 follow the same pattern.
                    renderer.render(flags, argument, composer, ComposerKt.updateChangedFlags(1));
                    return unit;
                }
            case 18:
                {
                    LazyListRenderer renderer = (LazyListRenderer) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    renderer.render(flags, argument, composer, ComposerKt.updateChangedFlags(1));
                    return unit;
                }
            case 19:
                {
                    ExpandableRenderer renderer = (ExpandableRenderer) receiver;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // Only the low two bits decide this. Changed 2 gives shouldRender false and
                    // skipBit 0. Changed 3 gives shouldRender true and skipBit 1. Changed 6 has
                    // low bits 2, so it also gives false.
                    boolean shouldRender = (changed & 3) != 2;
                    int skipBit = changed & 1;
                    // This branch requires the concrete ComposerImpl; any other Composer
                    // implementation throws ClassCastException here.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Renders unless the composer allows skipping this group
                    if (composerImpl.shouldExecute(skipBit, shouldRender)) {
                        // The renderer gets changed 0 here instead of a value derived from the
                        // incoming Integer or from flags.
                        renderer.render(flags, argument, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    GridRenderer renderer = (GridRenderer) receiver;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    renderer.render(flags, argument, composer, ComposerKt.updateChangedFlags(1));
                    return unit;
                }
            default:
                {
                    // Reached for every kind not matched above, so the receiver must be an
                    // ItemListState and the argument a List.
                    ItemListState listState = (ItemListState) receiver;
                    List list = (List) argument;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).intValue();
                    ItemListKt.itemList(listState, list, composer, ComposerKt.updateChangedFlags(flags | 1));
                    return unit;
                }
        }
    }

    /**
     * Always produces kind 19, which runs the expandable renderer behind the composer's skip
     * check.
     */
    public ComposeLambda2(int flags, Object argument, ExpandableRenderer expandableRenderer) {
        this.kind = 19;
        this.receiver = expandableRenderer;
        this.flags = flags;
        this.argument = argument;
    }

    /**
     * The modifier goes into argument, so this suits kinds that cast argument to Modifier, such as
     * 0, 3, 4, 5, 10 and 12.
     */
    public ComposeLambda2(Modifier modifier, Object receiver, int flags, int kind) {
        this.kind = kind;
        this.argument = modifier;
        this.receiver = receiver;
        this.flags = flags;
    }

    /**
     * Takes the kind from the caller even though receiver is typed as an expandable renderer.
     * invoke casts receiver by that kind, so the chosen kind must expect a compatible type.
     */
    public ComposeLambda2(ExpandableRenderer expandableRenderer, int flags, Object argument, int unusedFlags, int kind) {
        this.kind = kind;
        this.receiver = expandableRenderer;
        this.flags = flags;
        this.argument = argument;
    }
}
