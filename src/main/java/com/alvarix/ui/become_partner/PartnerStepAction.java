/*
 * Holds one r_2 and a selector, and on invoke passes the r_2 to one of twelve navigation handlers
 * across the partner-flow screens. Most are back navigation; the rest leave the become partner
 * screen by its back or skip action, move on to the check-for-look-up step, or return home from
 * the success screen.
 */
package com.alvarix.ui.become_partner;

import i3.r_2;

import Qd.a_2;

public final class PartnerStepAction implements a_2 {
    /**
     * Values 0 to 10 pick an explicit case; 11 and any other value fall through to the summary
     * screen's back navigation.
     */
    public final int annotatedString;
    public final r_2 tabKey;

    public PartnerStepAction(r_2 dlAdapter, int value) {
        this.annotatedString = value;
        this.tabKey = dlAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.annotatedString) {
            // Cases 0 to 2 belong to the become partner screen: 0 goes back, 1 skips, and 2 moves
            // forward to check-for-look-up.
            case 0:
                r_2 sizeConverter = this.tabKey;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.popBackFromBack(sizeConverter);
            case 1:
                r_2 internalItem = this.tabKey;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.popBackFromSkip(internalItem);
            case 2:
                r_2 region = this.tabKey;
                return BecomePartnerScreenKt$BecomePartnerScreen$1$1.navigateToCheckForLookUp(region);
            // Cases 3 to 9 each call one screen's navigateBack, in this order: business details,
            // check for look-up, company info, logo and menu, personal detail, received order and
            // restaurant agreement.
            case 3:
                r_2 internalItem2 = this.tabKey;
                return BusinessDetailsScreenKt$BusinessDetailsScreen$1$1.navigateBack(internalItem2);
            case 4:
                r_2 regex = this.tabKey;
                return CheckForLookUpScreenKt$CheckForLookUpScreen$1$3.navigateBack(regex);
            case 5:
                r_2 selection = this.tabKey;
                return CompanyInfoScreenKt$CompanyInfoScreen$1$1.navigateBack(selection);
            case 6:
                r_2 sliderPosition = this.tabKey;
                return LogoAndMenuScreenKt$LogoAndMenuScreen$1$6.navigateBack(sliderPosition);
            case 7:
                r_2 viewSnapshot = this.tabKey;
                return PersonalDetailScreenKt$PersonalDetailScreen$1$1.navigateBack(viewSnapshot);
            case 8:
                r_2 archiveFilter = this.tabKey;
                return ReceivedOrderScreenKt$ReceivedOrderScreen$1$1.navigateBack(archiveFilter);
            case 9:
                r_2 target = this.tabKey;
                return RestaurantAgreementScreenKt$RestaurantAgreementScreen$3$1.navigateBack(target);
            case 10:
                r_2 pagingCallback = this.tabKey;
                return SuccessPartnerScreenKt$SuccessPartnerScreen$1$1.onBackHomeClick(pagingCallback);
            default:
                r_2 holder = this.tabKey;
                return SummaryScreenKt$SummaryScreen$1$1.navigateBack(holder);
        }
    }
}
