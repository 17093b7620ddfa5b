/*
 * Follows the same id-dispatch shape as AppNavDestinationHandler but targets the onRouteEntry and
 * routeTransition methods of AppNavHostKt$AppNavHost$1, for thirty handlers in all. The
 * constructor's lambdaId is the only state, so the id alone fixes the handler. Ids 5 and 6 take an
 * s_2 and call routeTransition methods. Every other id takes an h_2 and calls the onRouteEntry
 * method with the same number.
 */
package com.alvarix.ui.app_navigation;

import g0.s_2;

import i3.h_2;

import kotlin.jvm.functions.Function1;

public final class AppNavRouteHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    /**
     * No range check is made, and ids below 0 or above 28 all end up in the default branch.
     */
    public AppNavRouteHandler(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast to h_2 or s_2 comes before the call and is unchecked, so the argument type must
        // agree with the id the instance was built with.
        switch (this.lambdaId) {
            case 0:
                return AppNavHostKt$AppNavHost$1.onRouteEntry0((h_2) obj);
            case 1:
                return AppNavHostKt$AppNavHost$1.onRouteEntry1((h_2) obj);
            case 2:
                return AppNavHostKt$AppNavHost$1.onRouteEntry2((h_2) obj);
            case 3:
                return AppNavHostKt$AppNavHost$1.onRouteEntry3((h_2) obj);
            case 4:
                return AppNavHostKt$AppNavHost$1.onRouteEntry4((h_2) obj);
            case 5:
                // Only ids 5 and 6 use the transition signature, so onRouteEntry numbering skips
                // from 4 to 7.
                return AppNavHostKt$AppNavHost$1.routeTransition5((s_2) obj);
            case 6:
                return AppNavHostKt$AppNavHost$1.routeTransition6((s_2) obj);
            case 7:
                return AppNavHostKt$AppNavHost$1.onRouteEntry7((h_2) obj);
            case 8:
                return AppNavHostKt$AppNavHost$1.onRouteEntry8((h_2) obj);
            case 9:
                return AppNavHostKt$AppNavHost$1.onRouteEntry9((h_2) obj);
            case 10:
                return AppNavHostKt$AppNavHost$1.onRouteEntry10((h_2) obj);
            case 11:
                return AppNavHostKt$AppNavHost$1.onRouteEntry11((h_2) obj);
            case 12:
                return AppNavHostKt$AppNavHost$1.onRouteEntry12((h_2) obj);
            case 13:
                return AppNavHostKt$AppNavHost$1.onRouteEntry13((h_2) obj);
            case 14:
                return AppNavHostKt$AppNavHost$1.onRouteEntry14((h_2) obj);
            case 15:
                return AppNavHostKt$AppNavHost$1.onRouteEntry15((h_2) obj);
            case 16:
                return AppNavHostKt$AppNavHost$1.onRouteEntry16((h_2) obj);
            case 17:
                return AppNavHostKt$AppNavHost$1.onRouteEntry17((h_2) obj);
            case 18:
                return AppNavHostKt$AppNavHost$1.onRouteEntry18((h_2) obj);
            case 19:
                return AppNavHostKt$AppNavHost$1.onRouteEntry19((h_2) obj);
            case 20:
                return AppNavHostKt$AppNavHost$1.onRouteEntry20((h_2) obj);
            case 21:
                return AppNavHostKt$AppNavHost$1.onRouteEntry21((h_2) obj);
            case 22:
                return AppNavHostKt$AppNavHost$1.onRouteEntry22((h_2) obj);
            case 23:
                return AppNavHostKt$AppNavHost$1.onRouteEntry23((h_2) obj);
            case 24:
                return AppNavHostKt$AppNavHost$1.onRouteEntry24((h_2) obj);
            case 25:
                return AppNavHostKt$AppNavHost$1.onRouteEntry25((h_2) obj);
            case 26:
                return AppNavHostKt$AppNavHost$1.onRouteEntry26((h_2) obj);
            case 27:
                return AppNavHostKt$AppNavHost$1.onRouteEntry27((h_2) obj);
            case 28:
                return AppNavHostKt$AppNavHost$1.onRouteEntry28((h_2) obj);
            // This branch serves id 29 and every out-of-range value, so both 29 and 100 run
            // onRouteEntry29.
            default:
                return AppNavHostKt$AppNavHost$1.onRouteEntry29((h_2) obj);
        }
    }
}
