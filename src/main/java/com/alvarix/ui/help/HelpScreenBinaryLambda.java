/*
 * Stores six values at construction and, when called with two arguments, forwards them all with
 * the n_2 and Integer pair to either a help answer row function or a notification row function. A
 * classId of 0 selects HelpAnswerScreenKt.restartHelpAnswerItemRow, and any other value selects
 * NotificationScreenKt.invokeNotificationRawItem, so both screens receive the same captured data.
 */
package com.alvarix.ui.help;

import S0.n_2;

import com.alvarix.model.FAQ;
import com.alvarix.ui.notification.NotificationScreenKt;

import h1.t_2;

import kotlin.jvm.functions.Function1;

public final class HelpScreenBinaryLambda implements Qd.d_2 {
    public final int classId;
    public final float component2;
    public final t_2 phoneNumber;
    public final FAQ component1;
    public final Function1 sideEffect;
    public final int convertDpToPx;
    public final int height;

    /**
     * classId is the last parameter but is the first field set; both paths receive the stored
     * values in the same order.
     */
    public HelpScreenBinaryLambda(float component2, t_2 phoneNumber, FAQ component1, Function1 sideEffect, int convertDpToPx, int height, int classId) {
        this.classId = classId;
        this.component2 = component2;
        this.phoneNumber = phoneNumber;
        this.component1 = component1;
        this.sideEffect = sideEffect;
        this.convertDpToPx = convertDpToPx;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return HelpAnswerScreenKt.restartHelpAnswerItemRow(this.component2, this.phoneNumber, this.component1, this.sideEffect, this.convertDpToPx, this.height, (n_2) obj, (Integer) obj2);
            default:
                return NotificationScreenKt.invokeNotificationRawItem(this.component2, this.phoneNumber, this.component1, this.sideEffect, this.convertDpToPx, this.height, (n_2) obj, (Integer) obj2);
        }
    }
}
