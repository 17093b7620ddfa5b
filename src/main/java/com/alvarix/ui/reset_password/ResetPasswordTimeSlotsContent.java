/*
 * Two-argument d_2 callback that serves two unrelated content functions from one class: each
 * constructor fixes mode and fills the shared generic fields, and invoke casts those fields back
 * to the types that constructor stored before calling the matching function. In both branches, the
 * invoke arguments are cast to n_2 and Integer and passed last.
 */
package com.alvarix.ui.reset_password;

import O0.O1_2;

import Qd.a_2;
import Qd.d_2;

import S0.n_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.TimeSlot;
import com.alvarix.model.TimeSlots;
import com.alvarix.ui.time_slots.TimeSlotsDialogKt;

import g0.J_2;
import g0.M0_2;

import h1.t_2;

import i3.r_2;

import kotlin.jvm.functions.Function1;

public final class ResetPasswordTimeSlotsContent implements d_2 {
    // 0 renders the reset password content, 1 the time slots dialog.
    public final int mode;
    /**
     * Generic slots whose meaning depends on mode: for mode 0 they hold the M0_2, r_2, J_2, text
     * and view model, and for mode 1 the dismiss action, time slots, selected slot, title function
     * and O1_2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final t_2 theme;
    public final Object fourth;
    public final boolean flag;
    public final Object fifth;
    public final int sizeA;
    public final int sizeB;

    public ResetPasswordTimeSlotsContent(M0_2 s0, r_2 nav, J_2 boxScope, t_2 themeValue, String text, boolean enabled, BaseViewModel viewModel, int changed, int defaults) {
        mode = 0;
        first = s0;
        second = nav;
        third = boxScope;
        theme = themeValue;
        fourth = text;
        flag = enabled;
        fifth = viewModel;
        sizeA = changed;
        sizeB = defaults;
    }

    public ResetPasswordTimeSlotsContent(t_2 themeValue, a_2 onDismiss, TimeSlots dineInTimeSlots, TimeSlot dineInTimeSlot,
                                  Function1 timeSlotTitle, O1_2 rememberDineInContext, boolean showDialog, int sizeDivider, int defaults) {
        // Assigns the same shared slots as the first constructor but in a different order, so
        // first to fifth must line up with the casts in the mode 1 branch of invoke.
        mode = 1;
        theme = themeValue;
        first = onDismiss;
        second = dineInTimeSlots;
        third = dineInTimeSlot;
        fourth = timeSlotTitle;
        fifth = rememberDineInContext;
        flag = showDialog;
        sizeA = sizeDivider;
        sizeB = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed, so a null Integer throws NullPointerException.
        if (mode == 0) {
            return ResetPasswordKt.resetPasswordContent((M0_2) first, (r_2) second, (J_2) third,
                    theme, (String) fourth, flag, (BaseViewModel) fifth, sizeA, sizeB,
                    (n_2) obj, ((Integer) obj2).intValue());
        }
        // Mode is final and only set to 0 or 1 by the constructors, so this branch runs only for
        // objects built by the second constructor, and these casts match what it stored.
        return TimeSlotsDialogKt.timeSlotsDialogContent(theme, (a_2) first, (TimeSlots) second,
                (TimeSlot) third, (Function1) fourth, (O1_2) fifth, flag, sizeA, sizeB,
                (n_2) obj, ((Integer) obj2).intValue());
    }
}
