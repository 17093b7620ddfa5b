/*
 * Single-argument function whose selector decides both the handler and the type its argument must
 * have: X_2 or K_2 for the navigation builders, String for the text-change handlers, and
 * ReceivedOrderModel for ignoreModel. The argument is cast inside the chosen case, so a value of
 * the wrong type throws ClassCastException only when that case runs.
 */
package com.alvarix.ui.become_partner;

import com.alvarix.model.ReceivedOrderModel;

import i3.K_2;
import i3.X_2;

import kotlin.jvm.functions.Function1;

public final class PartnerStepLambda implements Function1 {
    /**
     * Selects one of nine cases; 8 and any value outside 0 to 7 go to navigateToHomepage, which
     * expects a K_2.
     */
    public final int length;

    public PartnerStepLambda(int startBaseIndex) {
        this.length = startBaseIndex;
    }

    @Override
    public final Object invoke(Object e) {
        switch (this.length) {
            // Cases 0 to 3 form two pairs for the become partner screen, each pair calling
            // navigateToBecomePartner and popUpToInclusive. The X_2 and K_2 argument types are
            // swapped between the two pairs.
            case 0:
                X_2 failureCode = (X_2) e;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.navigateToBecomePartner(failureCode);
            case 1:
                K_2 categoryPathSelect = (K_2) e;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.popUpToInclusive(categoryPathSelect);
            case 2:
                K_2 isCusDir = (K_2) e;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1$2$4$1$1.navigateToBecomePartner(isCusDir);
            case 3:
                X_2 substringFilter = (X_2) e;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1$2$4$1$1.popUpToInclusive(substringFilter);
            case 4:
                String isRapid = (String) e;
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$5.onTextChange(isRapid);
            case 5:
                String jsClass = (String) e;
                return CompanyInfoScreenKt$CompanyInfoScreen$1$3.onTextChange(jsClass);
            case 6:
                ReceivedOrderModel item = (ReceivedOrderModel) e;
                return ReceivedOrderScreenKt.ignoreModel(item);
            case 7:
                X_2 responseStatus = (X_2) e;
                return RestaurantAgreementScreenKt.configurePopUpTo(responseStatus);
            default:
                K_2 controlTypeDefinition = (K_2) e;
                return RestaurantAgreementScreenKt.navigateToHomepage(controlTypeDefinition);
        }
    }
}
