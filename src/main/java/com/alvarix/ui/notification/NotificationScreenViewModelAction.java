/*
 * Pairs a NotificationsViewModel with one b0_2 state. On invoke it passes both, viewModel first,
 * to one of two NotificationScreen lambdas picked by actionId.
 */
package com.alvarix.ui.notification;

import S0.b0_2;

public final class NotificationScreenViewModelAction implements Qd.a_2 {
    public final int actionId;
    public final NotificationsViewModel viewModel;
    public final b0_2 state;

    public NotificationScreenViewModelAction(NotificationsViewModel notificationsViewModel, b0_2 mutableState, int i8) {
        this.actionId = i8;
        this.viewModel = notificationsViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Object NotificationScreen$lambda$3$lambda$2$lambda$1;
        Object NotificationScreen$lambda$3$lambda$2$lambda$1$lambda$0;
        // actionId 0 goes to the nested NotificationScreenKt$NotificationScreen$3$2$1 lambda.
        // Every other id, such as 1 or -1, goes to
        // NotificationScreenKt.NotificationScreen$lambda$3$lambda$2$lambda$1.
        switch (this.actionId) {
            case 0:
                NotificationScreen$lambda$3$lambda$2$lambda$1$lambda$0 = NotificationScreenKt$NotificationScreen$3$2$1.NotificationScreen$lambda$3$lambda$2$lambda$1$lambda$0(this.viewModel, this.state);
                return NotificationScreen$lambda$3$lambda$2$lambda$1$lambda$0;
            default:
                NotificationScreen$lambda$3$lambda$2$lambda$1 = NotificationScreenKt.NotificationScreen$lambda$3$lambda$2$lambda$1(this.viewModel, this.state);
                return NotificationScreen$lambda$3$lambda$2$lambda$1;
        }
    }
}
