/*
 * No-argument callable that hands the stored model to a static BookingHistoryViewModel method:
 * createActiveHistorySource when kind is 0 and createCompletedOrderSource for any other kind. Each
 * invoke returns whatever that call produces.
 */
package com.alvarix.ui.booking_history;

public final class ViewModelActionLambda implements Qd.a_2 {
    public final BookingHistoryViewModel model;
    public final int kind;

    public ViewModelActionLambda(BookingHistoryViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return BookingHistoryViewModel.createActiveHistorySource(model);
            default: return BookingHistoryViewModel.createCompletedOrderSource(model);
        }
    }

}
