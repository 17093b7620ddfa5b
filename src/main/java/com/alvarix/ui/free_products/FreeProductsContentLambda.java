/*
 * One two-argument callback serves five composable helpers, and caseId picks which helper to call
 * and how to read the generic slots. Each constructor sets caseId together with a matching slot
 * layout, so the casts in invoke line up with the constructor that built the instance. On each
 * call the first argument is cast to n_2 and the second to Integer, and both are appended after
 * the captured values. All fields are final and are assigned only in the constructors.
 */
package com.alvarix.ui.free_products;

import Qd.a_2;
import Qd.d_2;

import S0.n_2;

import android.content.Context;

import com.alvarix.model.MainAddOn;
import com.alvarix.model.Menu;
import com.alvarix.model.OfferProduct;
import com.alvarix.model.SubAddOn;
import com.alvarix.model.Variant;
import com.alvarix.ui.menu_detail.MenuDetailBottomSheetKt;
import com.alvarix.ui.online_basket.EmptyStateScreenKt;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;

import h1.t_2;

import kotlin.jvm.functions.Function1;

public final class FreeProductsContentLambda implements d_2 {
    public final int caseId;
    /**
     * first, second, third and fourth are untyped slots whose meaning differs by caseId; for
     * example, fourth holds a Function1 in cases 0, 1, 2 and 4 but a String in case 3.
     */
    public final Object first;
    public final float size;
    public final int number;
    public final t_2 modifier;
    public final Object fourth;
    public final Object second;
    /**
     * Every branch passes changed and defaultMask through unchanged, with defaultMask placed
     * directly before the composer argument.
     */
    public final int defaultMask;
    public final Object third;
    public final int changed;

    /**
     * Case 0 layout: first holds the OfferProduct and second the Context, and the two Function1
     * parameters go to fourth and third, which invoke passes back in that same order.
     */
    public FreeProductsContentLambda(float f, OfferProduct offerProduct, int i, Context context, t_2 modifier, int changed, Function1 function1, Function1 third, int defaultMask) {
        this.caseId = 0;
        this.size = f;
        this.first = offerProduct;
        this.number = i;
        this.second = context;
        this.modifier = modifier;
        this.changed = changed;
        this.fourth = function1;
        this.third = third;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.caseId) {
            case 0:
                return FreeProductsDialogKt.rebuildFreeItemList(this.size, (OfferProduct) this.first, this.number, (Context) this.second, this.modifier, this.changed, (Function1) this.fourth, (Function1) this.third, this.defaultMask, (n_2) composer, (Integer) flags);
            case 1:
                return MenuDetailBottomSheetKt.invokeCommonVariantHeaderContent(this.size, this.number, (Variant) this.first, (Menu) this.second, (Variant) this.third, (Function1) this.fourth, this.modifier, this.changed, this.defaultMask, (n_2) composer, (Integer) flags);
            case 2:
                return MenuDetailBottomSheetKt.invokeSubAddonSingleSelectionListItem(this.size, (MainAddOn) this.first, (SubAddOn) this.second, (SubAddOn) this.third, this.number, (Function1) this.fourth, this.modifier, this.changed, this.defaultMask, (n_2) composer, (Integer) flags);
            case 3:
                return EmptyStateScreenKt.invokeEmptyStateScreen(this.size, this.modifier, this.number, (String) this.first, (String) this.second, (String) this.fourth, (a_2) this.third, this.changed, this.defaultMask, (n_2) composer, (Integer) flags);
            default:
                return OnlineOrderBasketKt.OnlineOrderBasketContent(this.size, this.modifier, (String) this.first, (String) this.second, this.number, (a_2) this.third, (Function1) this.fourth, this.changed, this.defaultMask, (n_2) composer, (Integer) flags);
        }
    }

    /**
     * Case 1 layout: first is the variant, second the Menu and third the selected variant, so
     * invoke casts both first and third to Variant.
     */
    public FreeProductsContentLambda(float f, int i, Variant variant, Menu menu, Variant selectedVariant, Function1 function1, t_2 modifier, int changed, int defaultMask) {
        this.caseId = 1;
        this.size = f;
        this.number = i;
        this.first = variant;
        this.second = menu;
        this.third = selectedVariant;
        this.fourth = function1;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Case 2 layout: first is the MainAddOn, second the SubAddOn and third the selected SubAddOn,
     * and the int is stored in number.
     */
    public FreeProductsContentLambda(float f, MainAddOn mainAddOn, SubAddOn subAddOn, SubAddOn selectedSubAddOn, int i, Function1 function1, t_2 modifier, int changed, int defaultMask) {
        this.caseId = 2;
        this.size = f;
        this.first = mainAddOn;
        this.second = subAddOn;
        this.third = selectedSubAddOn;
        this.number = i;
        this.fourth = function1;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Case 3 layout: first, second and fourth hold the three strings and third holds the a_2
     * callback, and invoke passes modifier and number before the strings.
     */
    public FreeProductsContentLambda(float f, t_2 modifier, int i, String title, String message, String buttonText, a_2 function0, int changed, int defaultMask) {
        this.caseId = 3;
        this.size = f;
        this.modifier = modifier;
        this.number = i;
        this.first = title;
        this.second = message;
        this.fourth = buttonText;
        this.third = function0;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Case 4 layout: first and second hold the strings, third the a_2 and fourth the Function1;
     * the parameter types and their order keep this signature distinct from the case 3
     * constructor.
     */
    public FreeProductsContentLambda(float f, t_2 modifier, String title, String message, int i, a_2 function0, Function1 function1, int changed, int defaultMask) {
        this.caseId = 4;
        this.size = f;
        this.modifier = modifier;
        this.first = title;
        this.second = message;
        this.number = i;
        this.third = function0;
        this.fourth = function1;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
