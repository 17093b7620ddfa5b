/*
 * Routes a no-argument invoke to one of three notification-screen lambdas chosen by actionId,
 * casting the two Object captures to the types that branch needs. actionId 0 passes a
 * NotificationModel with an r_2, actionId 1 passes a Function1 with a FAQ, and any other id passes
 * a Function1 with a ProfileMenuModel.
 */
package com.alvarix.ui.notification;

import com.alvarix.model.FAQ;
import com.alvarix.model.NotificationModel;
import com.alvarix.model.ProfileMenuModel;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class NotificationAction implements Qd.a_2 {
    public final int actionId;
    /**
     * first and second are typed as Object and each branch casts them differently. A mismatch with
     * actionId shows up as ClassCastException only when invoke runs, not in the constructor.
     */
    public final Object first;
    public final Object second;

    public NotificationAction(int i8, Object obj, Object obj2) {
        this.actionId = i8;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        Object NotificationListScreen$lambda$3$lambda$2$lambda$1$lambda$0$lambda$3$lambda$2;
        Object invoke$lambda$1$lambda$0$lambda$2$lambda$1;
        Object NotificationScreen$lambda$3$lambda$1$lambda$0;
        // Only 0 and 1 are matched, so 2, 7 or any negative id all take the ProfileMenuModel
        // branch.
        switch (this.actionId) {
            case 0:
                NotificationListScreen$lambda$3$lambda$2$lambda$1$lambda$0$lambda$3$lambda$2 = NotificationListScreenKt$NotificationListScreen$3$2$1$1$1$3$2.NotificationListScreen$lambda$3$lambda$2$lambda$1$lambda$0$lambda$3$lambda$2((NotificationModel) this.first, (r_2) this.second);
                return NotificationListScreen$lambda$3$lambda$2$lambda$1$lambda$0$lambda$3$lambda$2;
            case 1:
                invoke$lambda$1$lambda$0$lambda$2$lambda$1 = NotificationScreenKt.invoke$lambda$1$lambda$0$lambda$2$lambda$1((Function1) this.first, (FAQ) this.second);
                return invoke$lambda$1$lambda$0$lambda$2$lambda$1;
            default:
                NotificationScreen$lambda$3$lambda$1$lambda$0 = NotificationScreenKt.invoke$lambda$2$lambda$1$lambda$0$lambda$0((Function1) this.first, (ProfileMenuModel) this.second);
                return NotificationScreen$lambda$3$lambda$1$lambda$0;
        }
    }
}
