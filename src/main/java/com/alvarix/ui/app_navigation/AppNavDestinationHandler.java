/*
 * Routes one Function1 call to one of twenty-six handlers in AppNavHostKt$AppNavHost$1, chosen by
 * the lambdaId passed at construction. Nothing else is captured, so instances differ only by id,
 * and the same id always reaches the same handler. Ids 17 and 18 take an s_2 and call
 * destinationTransition methods. Every other id takes an h_2 and calls the onDestinationEntry
 * method with the matching number.
 */
package com.alvarix.ui.app_navigation;

import g0.s_2;

import i3.h_2;

import kotlin.jvm.functions.Function1;

public final class AppNavDestinationHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * The id is not range-checked, and any value outside 0 to 24, including a negative one, is
     * accepted here.
     */
    public AppNavDestinationHandler(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check to the chosen handler's parameter type, so callers
        // must pass an h_2 or an s_2 to match the id.
        switch (this.lambdaId) {
            case 0:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry0((h_2) obj);
            case 1:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry1((h_2) obj);
            case 2:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry2((h_2) obj);
            case 3:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry3((h_2) obj);
            case 4:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry4((h_2) obj);
            case 5:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry5((h_2) obj);
            case 6:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry6((h_2) obj);
            case 7:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry7((h_2) obj);
            case 8:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry8((h_2) obj);
            case 9:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry9((h_2) obj);
            case 10:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry10((h_2) obj);
            case 11:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry11((h_2) obj);
            case 12:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry12((h_2) obj);
            case 13:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry13((h_2) obj);
            case 14:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry14((h_2) obj);
            case 15:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry15((h_2) obj);
            case 16:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry16((h_2) obj);
            case 17:
                // Ids 17 and 18 break the entry pattern because they call transition methods,
                // which is why the entry handler numbers jump from 16 to 19.
                return AppNavHostKt$AppNavHost$1.destinationTransition17((s_2) obj);
            case 18:
                return AppNavHostKt$AppNavHost$1.destinationTransition18((s_2) obj);
            case 19:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry19((h_2) obj);
            case 20:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry20((h_2) obj);
            case 21:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry21((h_2) obj);
            case 22:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry22((h_2) obj);
            case 23:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry23((h_2) obj);
            case 24:
                return AppNavHostKt$AppNavHost$1.onDestinationEntry24((h_2) obj);
            default:
                // The default branch covers id 25 and every out-of-range id, so id 30 or id -1
                // also runs onDestinationEntry25.
                return AppNavHostKt$AppNavHost$1.onDestinationEntry25((h_2) obj);
        }
    }
}
