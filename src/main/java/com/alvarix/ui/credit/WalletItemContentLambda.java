/*
 * Renders one of eight list-item or page composables from different screens through a single
 * two-argument invoke. It forwards a float size, the value and item slots, and two ints, with the
 * invoke arguments cast to n_2 and Integer. The two general constructors take the variant as an
 * argument and serve variants 0 to 2, 4 and 6. Variants 3, 5 and 7 are fixed by dedicated
 * constructors. Each branch casts value and item to the types its target needs and passes them in
 * that target's own parameter order.
 */
package com.alvarix.ui.credit;

import S0.n_2;

import com.alvarix.model.CartItem;
import com.alvarix.model.MainAddOn;
import com.alvarix.model.OnboardingPageModel;
import com.alvarix.model.OrderDetail;
import com.alvarix.model.OrderHistoryData;
import com.alvarix.model.ReferredList;
import com.alvarix.model.WalletHistory;
import com.alvarix.ui.dine_in_history.DineInHistoryScreenKt;
import com.alvarix.ui.dinein_basket.CartItemsKt;
import com.alvarix.ui.login.LoginLandingUIKt;
import com.alvarix.ui.menu_detail.MenuDetailBottomSheetKt;
import com.alvarix.ui.onboard.OnboardingScreenKt;
import com.alvarix.ui.reward.ReferralHistoryScreenKt;
import com.alvarix.ui.track_order.PriceRowItemKt;

import h1.t_2;

public final class WalletItemContentLambda implements Qd.d_2 {
    // Selects which composable the call is forwarded to.
    public final int variant;
    public final float size;
    /**
     * Holds a t_2 modifier in every variant except 3, where it holds the String label.
     */
    public final Object value;
    /**
     * Holds the row's data model, except in variant 3, where it holds the Qd.a_2 click callback.
     */
    public final Object item;
    public final int changed;
    public final int defaultFlags;

    /**
     * First general constructor, with modifier before item. It accepts any variant, so the caller
     * must choose one whose casts match the item. For example, variant 1 needs an
     * OrderHistoryData.OrderItem, or invoke throws ClassCastException.
     */
    public WalletItemContentLambda(float size, t_2 modifier, Object item, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.size = size;
        this.value = modifier;
        this.item = item;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int variant = this.variant;
        Object value = this.value;
        Object item = this.item;
        // Variant 7 and any value outside 0 to 6, including negatives, fall to the default branch
        // and render priceRowItem.
        switch (variant) {
            case 0:
                t_2 modifier = (t_2) value;
                WalletHistory walletHistory = (WalletHistory) item;
                return CreditScreenKt.walletHistoryItem(this.size, modifier, walletHistory, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 1:
                t_2 historyModifier = (t_2) value;
                OrderHistoryData.OrderItem orderItem = (OrderHistoryData.OrderItem) item;
                return DineInHistoryScreenKt.orderHistoryItem(this.size, historyModifier, orderItem, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 2:
                CartItem cartItem = (CartItem) item;
                t_2 cartModifier = (t_2) value;
                // cartItemRow takes the item before the modifier, the reverse of variants 0 and 1.
                return CartItemsKt.cartItemRow(this.size, cartItem, cartModifier, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 3:
                String label = (String) value;
                Qd.a_2 onClick = (Qd.a_2) item;
                // changed goes before onClick here, matching the order of the dedicated variant 3
                // constructor.
                return LoginLandingUIKt.loginLandingContent(this.size, label, this.changed, onClick, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 4:
                MainAddOn mainAddOn = (MainAddOn) item;
                t_2 addOnModifier = (t_2) value;
                return MenuDetailBottomSheetKt.addOnItem(this.size, mainAddOn, addOnModifier, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 5:
                OnboardingPageModel onboardingPageModel = (OnboardingPageModel) item;
                t_2 pageModifier = (t_2) value;
                // onboardingPage takes the model before size, unlike the other item targets, which
                // start with size.
                return OnboardingScreenKt.onboardingPage(onboardingPageModel, this.size, pageModifier, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            case 6:
                ReferredList referredList = (ReferredList) item;
                t_2 referralModifier = (t_2) value;
                return ReferralHistoryScreenKt.referralItem(this.size, referredList, referralModifier, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
            default:
                t_2 rowModifier = (t_2) value;
                OrderDetail orderDetail = (OrderDetail) item;
                // priceRowItem takes the modifier first, then size and the OrderDetail.
                return PriceRowItemKt.priceRowItem(rowModifier, this.size, orderDetail, this.changed, this.defaultFlags, (n_2) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Second general constructor, with item before modifier. It fills the same fields as the
     * first, so the choice between them only follows argument order at the call site.
     */
    public WalletItemContentLambda(float size, Object item, t_2 modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.size = size;
        this.item = item;
        this.value = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to variant 3; item carries onClick instead of a data model.
     */
    public WalletItemContentLambda(float size, String label, int changed, Qd.a_2 onClick, int defaultFlags) {
        this.variant = 3;
        this.size = size;
        this.value = label;
        this.changed = changed;
        this.item = onClick;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to variant 5, the onboarding page.
     */
    public WalletItemContentLambda(OnboardingPageModel onboardingPageModel, float size, t_2 modifier, int changed, int defaultFlags) {
        this.variant = 5;
        this.item = onboardingPageModel;
        this.size = size;
        this.value = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to variant 7, which invoke handles in its default branch.
     */
    public WalletItemContentLambda(t_2 modifier, float size, OrderDetail orderDetail, int changed, int defaultFlags) {
        this.variant = 7;
        this.value = modifier;
        this.size = size;
        this.item = orderDetail;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
