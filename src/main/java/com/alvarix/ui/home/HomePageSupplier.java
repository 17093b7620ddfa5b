/*
 * Invoking it simply returns the result of HomePageKt.noOpVoidCallback().
 */
package com.alvarix.ui.home;

public final class HomePageSupplier implements Qd.a_2 {
    @Override
    public final Object invoke() {
        return HomePageKt.noOpVoidCallback();
    }
}
