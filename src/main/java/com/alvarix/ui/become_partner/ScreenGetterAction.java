/*
 * Returns a state object from one of sixteen factory functions of the business details, check for
 * look-up, logo and menu, and personal detail screens, chosen by the selector given to the
 * constructor.
 */
package com.alvarix.ui.become_partner;

import Qd.a_2;

public final class ScreenGetterAction implements a_2 {
    public final int getOrCreateSyntheticAccessor;

    public ScreenGetterAction(int infoVar) {
        this.getOrCreateSyntheticAccessor = infoVar;
    }

    @Override
    public final Object invoke() {
        switch (this.getOrCreateSyntheticAccessor) {
            // The numbering does not follow the factory names: 1 calls createEmptyTextStateThree,
            // 2 calls Four and 3 calls Two, so keep each number paired with its call when editing.
            case 0:
                return BusinessDetailsScreenKt.createEmptyTextStateOne();
            case 1:
                return BusinessDetailsScreenKt.createEmptyTextStateThree();
            case 2:
                return BusinessDetailsScreenKt.createEmptyTextStateFour();
            case 3:
                return BusinessDetailsScreenKt.createEmptyTextStateTwo();
            case 4:
                return CheckForLookUpScreenKt.createFirstLookUpState();
            case 5:
                return CheckForLookUpScreenKt.createSecondLookUpState();
            case 6:
                return CheckForLookUpScreenKt.createThirdLookUpState();
            case 7:
                return CheckForLookUpScreenKt.createFourthLookUpState();
            case 8:
                return CheckForLookUpScreenKt.createFifthLookUpState();
            case 9:
                return CheckForLookUpScreenKt.createSixthLookUpState();
            case 10:
                return CheckForLookUpScreenKt.createSeventhLookUpState();
            case 11:
                return LogoAndMenuScreenKt.newBooleanState();
            case 12:
                return PersonalDetailScreenKt.createNameState();
            case 13:
                return PersonalDetailScreenKt.createLastNameState();
            case 14:
                return PersonalDetailScreenKt.createEmailState();
            // Reached for 15 and for any value outside 0 to 14, all of which return
            // createMobileNoState.
            default:
                return PersonalDetailScreenKt.createMobileNoState();
        }
    }
}
