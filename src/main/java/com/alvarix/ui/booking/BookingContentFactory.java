/*
 * Packs the arguments of four different recompose calls into one class. Each constructor fixes
 * kind and fills the shared slots, and invoke casts those slots back to the types its branch
 * expects before calling the target with the call's two arguments appended. firstValue,
 * secondValue, thirdValue and callback mean different things per kind, so a constructor and its
 * invoke branch must agree on which value sits in which slot. Kind 0 calls TableBookingPage2Kt, 1
 * CouponsBottomSheetKt, 2 PaymentScreenKt, and 3 or any other value PermissionHelperKt.
 */
package com.alvarix.ui.booking;

import Cd.e_2;

import android.content.Context;

import com.alvarix.model.PaymentMethod;
import com.alvarix.model.RestaurantVoucher;
import com.alvarix.ui.coupon.CouponsBottomSheetKt;
import com.alvarix.ui.payment.PaymentScreenKt;
import com.alvarix.utils.PermissionHelperKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookingContentFactory implements Qd.d_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final float floatValue;
    /**
     * Holds a List for kind 0, a modifier for kind 1, a second Function1 for kind 2 and a Context
     * for kind 3.
     */
    public final Object thirdValue;
    public final boolean flag;
    /**
     * Cast to Function1 for kinds 0 to 2 and to Qd.a_2 for kind 3, so the stored object must
     * implement the type its branch casts to.
     */
    public final e_2 callback;
    public final Object firstValue;
    public final Object secondValue;
    public final int changed;
    public final int defaults;

    public BookingContentFactory(float value, Context context, boolean flag, Qd.a_2 action, String firstText, String secondText, int changed, int defaults) {
        // Kind 3 has no case label of its own; invoke reaches it through default.
        kind = 3;
        floatValue = value;
        this.thirdValue = context;
        this.flag = flag;
        this.callback = action;
        this.firstValue = firstText;
        this.secondValue = secondText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    // Casts mirror the kind-0 constructor: firstValue and secondValue hold
                    // Strings, thirdValue the List.
                    String firstText = (String) this.firstValue;
                    List list = (List) this.thirdValue;
                    String secondText = (String) this.secondValue;
                    Function1 function = (Function1) this.callback;
                    S0.n_2 composer = (S0.n_2) first;
                    int intValue = (Integer) second;
                    return TableBookingPage2Kt.recomposeSlotSelector(floatValue, firstText, list, flag, secondText, function, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    RestaurantVoucher voucher = (RestaurantVoucher) this.firstValue;
                    Function1 function = (Function1) this.callback;
                    Qd.d_2 content = (Qd.d_2) this.secondValue;
                    // For kind 1 the modifier sits in thirdValue and the content in secondValue,
                    // unlike kind 2 where the modifier sits in firstValue.
                    h1.t_2 modifier = (h1.t_2) this.thirdValue;
                    S0.n_2 composer = (S0.n_2) first;
                    int intValue = (Integer) second;
                    return CouponsBottomSheetKt.recomposeCouponContent(floatValue, flag, voucher, function, content, modifier, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    h1.t_2 modifier = (h1.t_2) this.firstValue;
                    PaymentMethod paymentMethod = (PaymentMethod) this.secondValue;
                    Function1 function = (Function1) this.callback;
                    Function1 otherFunction = (Function1) this.thirdValue;
                    S0.n_2 composer = (S0.n_2) first;
                    int intValue = (Integer) second;
                    // The modifier comes first and floatValue second here, matching the kind-2
                    // constructor rather than the other branches.
                    return PaymentScreenKt.recomposePaymentContent(modifier, floatValue, paymentMethod, function, otherFunction, flag, changed, defaults, composer, intValue);
                }
            default:
                {
                    Context context = (Context) this.thirdValue;
                    Qd.a_2 action = (Qd.a_2) this.callback;
                    String firstText = (String) this.firstValue;
                    String secondText = (String) this.secondValue;
                    S0.n_2 composer = (S0.n_2) first;
                    int intValue = (Integer) second;
                    return PermissionHelperKt.recomposePermissionDialog(floatValue, context, flag, action, firstText, secondText, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Kind 0 constructor; its assignments set the slot mapping that case 0 reads back.
     */
    public BookingContentFactory(float value, String firstText, List list, boolean flag, String secondText, Function1 function, int changed, int defaults) {
        kind = 0;
        floatValue = value;
        this.firstValue = firstText;
        this.thirdValue = list;
        this.flag = flag;
        this.secondValue = secondText;
        this.callback = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BookingContentFactory(float value, boolean flag, RestaurantVoucher voucher, Function1 function, Qd.d_2 content, h1.t_2 modifier, int changed, int defaults) {
        kind = 1;
        floatValue = value;
        this.flag = flag;
        this.firstValue = voucher;
        this.callback = function;
        this.secondValue = content;
        this.thirdValue = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The only constructor taking the modifier before the float; it stores the modifier in
     * firstValue.
     */
    public BookingContentFactory(h1.t_2 modifier, float value, PaymentMethod paymentMethod, Function1 function, Function1 otherFunction, boolean flag, int changed, int defaults) {
        kind = 2;
        this.firstValue = modifier;
        floatValue = value;
        this.secondValue = paymentMethod;
        this.callback = function;
        this.thirdValue = otherFunction;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
