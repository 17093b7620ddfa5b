/*
 * Bundles fourteen single-argument callbacks into one Function1 class. The constructor stores an
 * int kind and a target, and invoke(obj) switches on kind. It casts both target and obj to the
 * types the chosen static method takes, then returns that method's result. Kinds 0 to 12 each
 * select one method. Any other value, negatives included, falls to the default branch, which casts
 * target to f1.p_2 and obj to ReceivedOrderModel.
 */
package com.alvarix.ui.become_partner;

import S0.b0_2;

import com.alvarix.model.ReceivedOrderModel;

import kotlin.jvm.functions.Function1;

public final class ActionHandlerLambda implements Function1 {
    // Selects which handler invoke() forwards to.
    public final int kind;
    /**
     * Held as Object because kinds 0 to 12 cast it to b0_2 and the default branch casts it to
     * f1.p_2. A kind paired with the wrong target type throws ClassCastException when invoke()
     * runs.
     */
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's expected type depends on kind: String for 0-2, 4-6 and 8-11, Boolean for
        // 3, 7 and 12, and ReceivedOrderModel for the default. Booleans are unboxed, so a null obj
        // for those kinds throws NullPointerException.
        switch (this.kind) {
            case 0:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.invoke$lambda$30$lambda$29((b0_2) this.target, (String) obj);
            case 1:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.invoke$lambda$27$lambda$26((b0_2) this.target, (String) obj);
            case 2:
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.invoke$lambda$36$lambda$35((b0_2) this.target, (String) obj);
            case 3:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.setAgreement$lambda$3$lambda$1((b0_2) this.target, ((Boolean) obj).booleanValue());
            case 4:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.updateBuildingNameInput$lambda$9$lambda$8((b0_2) this.target, (String) obj);
            case 5:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.updatePostCodeInput$lambda$6$lambda$5((b0_2) this.target, (String) obj);
            case 6:
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.updateCompanyName$lambda$12$lambda$11((b0_2) this.target, (String) obj);
            case 7:
                return NumberLocationKt$NumberLocation$1.setMoreThanFive$lambda$2$lambda$1((b0_2) this.target, ((Boolean) obj).booleanValue());
            case 8:
                return PersonalDetailScreenKt$PersonalDetailScreen$1$3.setFirstName$lambda$3$lambda$2((b0_2) this.target, (String) obj);
            case 9:
                return PersonalDetailScreenKt$PersonalDetailScreen$1$3.setLastName$lambda$6$lambda$5((b0_2) this.target, (String) obj);
            case 10:
                return PersonalDetailScreenKt$PersonalDetailScreen$1$3.setEmail$lambda$9$lambda$8((b0_2) this.target, (String) obj);
            case 11:
                return PersonalDetailScreenKt$PersonalDetailScreen$1$3.setMobileNo$lambda$12$lambda$11((b0_2) this.target, (String) obj);
            case 12:
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$3.invoke$lambda$18$lambda$17$lambda$11((b0_2) this.target, ((Boolean) obj).booleanValue());
            default:
                return ReceivedOrderScreenKt$ReceivedOrderScreen$1$3$1$1$1$1.invoke$lambda$0((f1.p_2) this.target, (ReceivedOrderModel) obj);
        }
    }

    /**
     * Stores kind and target without checking them, so a mismatch between the two only shows when
     * invoke() runs.
     */
    public ActionHandlerLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
