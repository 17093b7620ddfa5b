/*
 * Bundles fifteen no-argument actions behind one Qd.a_2 implementation. Each instance keeps a kind
 * and one b0_2 value, and invoke() passes that value to the static method kind selects and returns
 * its result. Kinds 0 to 13 map one to one onto methods. Every other value, negative ones
 * included, runs the default method.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

public final class ActionLambda implements Qd.a_2 {
    // Selects which action invoke() forwards to.
    public final int kind;
    /**
     * The only captured value, passed as the sole argument in every branch, so one b0_2 can back
     * several instances with different kinds.
     */
    public final b0_2 state;

    @Override
    public final Object invoke() {
        // No cast is needed here because invoke() takes no argument and state is already typed
        // b0_2.
        switch (this.kind) {
            case 0:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.showCuisineDialog$lambda$1(this.state);
            case 1:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.hideCuisineDialog$lambda$2(this.state);
            case 2:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.showLocationDialog$lambda$3(this.state);
            case 3:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.hideLocationDialog$lambda$4(this.state);
            case 4:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.showDeliveryDialog$lambda$5(this.state);
            case 5:
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$3.hideDeliveryDialog$lambda$6(this.state);
            case 6:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1.invoke$lambda$3$lambda$2(this.state);
            case 7:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.invoke$lambda$38$lambda$37(this.state);
            case 8:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.toggleAgreement$lambda$3$lambda$2(this.state);
            case 9:
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1.RationalDialog$lambda$6$lambda$5(this.state);
            case 10:
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1.LogoEditDialog$lambda$9$lambda$8(this.state);
            case 11:
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1.MenuEditDialog$lambda$12$lambda$11(this.state);
            case 12:
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$8$1$1$2.invoke$lambda$0(this.state);
            case 13:
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$3.invoke$lambda$18$lambda$15$lambda$13(this.state);
            default:
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$3.invoke$lambda$18$lambda$17$lambda$16(this.state);
        }
    }

    /**
     * The b0_2 comes first and the kind last. For example, new ActionLambda(s, 3) makes invoke()
     * call hideLocationDialog$lambda$4(s).
     */
    public ActionLambda(b0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }
}
