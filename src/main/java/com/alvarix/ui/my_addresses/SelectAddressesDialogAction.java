/*
 * Forwards a one-argument call to a SelectAddressesDialogKt function picked by actionId, passing
 * the stored callback and the argument cast to d_2.
 */
package com.alvarix.ui.my_addresses;

import b6.d_2;

import kotlin.jvm.functions.Function1;

public final class SelectAddressesDialogAction implements Function1 {
    public final int actionId;
    /**
     * Held as Cd.e_2 and cast only when invoke runs. It must be a Qd.a_2 when actionId is 0 and a
     * Function1 otherwise, or invoke throws ClassCastException.
     */
    public final Cd.e_2 callback;

    public SelectAddressesDialogAction(Cd.e_2 action, int i8) {
        this.actionId = i8;
        this.callback = action;
    }

    @Override
    public final Object invoke(Object obj) {
        Object onGpsSettingsSatisfied$lambda$2;
        Object reportGpsEnabled;
        switch (this.actionId) {
            case 0:
                onGpsSettingsSatisfied$lambda$2 = SelectAddressesDialogKt.onGpsSettingsSatisfied$lambda$2((Qd.a_2) this.callback, (d_2) obj);
                return onGpsSettingsSatisfied$lambda$2;
            default:
                reportGpsEnabled = SelectAddressesDialogKt.reportGpsEnabled((Function1) this.callback, (d_2) obj);
                return reportGpsEnabled;
        }
    }
}
