/*
 * Bundles the arguments of one of four screen-content calls into a single two-argument callable,
 * so the call can be made later from invoke. Each constructor sets a kind tag from 0 to 3 and
 * stores its arguments in shared fields, reusing the same Object fields for values of different
 * types. invoke switches on that tag, casts each field back to the type its constructor stored,
 * takes p1 as an S0.n_2 and p2 as a boxed Integer, and forwards everything to BookingHistoryTabKt,
 * DineinMenuPageKt, HomePageKt or SelectAddressesDialogKt. The fields are final, so every
 * invocation passes the same stored arguments.
 */
package com.alvarix.ui.booking_history;

import O0.O1_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.DineInMenus;
import com.alvarix.model.Reservation;
import com.alvarix.model.Restaurant;
import com.alvarix.ui.dinein_menu.DineinMenuPageKt;
import com.alvarix.ui.home.HomePageKt;
import com.alvarix.ui.my_addresses.SelectAddressesDialogKt;

import h1.t_2;

import i3.r_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BookingHistoryPageLambda implements Qd.d_2 {
    public final float maxWidth;
    /**
     * Holds an r_2 for kind 0, a String for kinds 1 and 3, and a List for kind 2, and invoke casts
     * it accordingly.
     */
    public final Object text;
    public final Cd.e_2 callback1;
    /**
     * A List for kinds 0 to 2 but an O1_2 for kind 3.
     */
    public final Object list;
    public final Object arg0;
    public final t_2 theme;
    public final boolean flag;
    /**
     * A Qd.d_2 for kind 0, a Function1 for kind 1, a Qd.a_2 for kind 2 and a BaseViewModel for
     * kind 3.
     */
    public final Object callback2;
    /**
     * flags1 and flags2 are passed through unchanged as the two ints just before the per-call
     * arguments.
     */
    public final int flags1;
    public final int flags2;
    /**
     * Set only by the constructors, as 0, 1, 2 or 3; invoke's default branch handles 3.
     */
    public final int kind;

    public BookingHistoryPageLambda(float maxWidth, Reservation reservation, t_2 theme, boolean flag, r_2 navController, List list, Qd.d_2 callback1, Qd.d_2 callback2, int n, int n1) {
        this.kind = 0;
        this.maxWidth = maxWidth;
        this.arg0 = reservation;
        this.theme = theme;
        this.text = navController;
        this.flag = flag;
        this.list = list;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.flags1 = n;
        this.flags2 = n1;
    }

    /**
     * For kind 2, callback2 receives the Qd.a_2 and callback1 the Qd.d_2, and invoke passes
     * callback2 first to restaurantListContent.
     */
    public BookingHistoryPageLambda(float maxWidth, Restaurant restaurant, List list, List cuisines, t_2 theme, boolean flag, Qd.a_2 callback2, Qd.d_2 callback, int n, int n1) {
        this.kind = 2;
        this.maxWidth = maxWidth;
        this.arg0 = restaurant;
        this.list = list;
        this.text = cuisines;
        this.theme = theme;
        this.flag = flag;
        this.callback2 = callback2;
        this.callback1 = callback;
        this.flags1 = n;
        this.flags2 = n1;
    }

    public BookingHistoryPageLambda(float maxWidth, DineInMenus dineInMenus, List list, t_2 theme, String text, boolean flag, Function1 callback1, Function1 callback2, int n, int n1) {
        this.kind = 1;
        this.maxWidth = maxWidth;
        this.arg0 = dineInMenus;
        this.list = list;
        this.theme = theme;
        this.text = text;
        this.flag = flag;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.flags1 = n;
        this.flags2 = n1;
    }

    /**
     * For kind 3, the Qd.a_2 goes into arg0, the O1_2 into list and the view model into callback2,
     * so invoke must read them from those fields.
     */
    public BookingHistoryPageLambda(float maxWidth, t_2 theme, Qd.a_2 callback, String text, boolean flag, Qd.d_2 callback1, O1_2 dineInContext, BaseViewModel viewModel, int n, int n1) {
        this.kind = 3;
        this.maxWidth = maxWidth;
        this.theme = theme;
        this.arg0 = callback;
        this.text = text;
        this.flag = flag;
        this.callback1 = callback1;
        this.list = dineInContext;
        this.callback2 = viewModel;
        this.flags1 = n;
        this.flags2 = n1;
    }

    /**
     * Each branch's casts must match the fields its constructor filled, or a ClassCastException
     * follows; a null p2 throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Reservation reservation = (Reservation) arg0;
                r_2 navController = (r_2) text;
                List list = (List) this.list;
                Qd.d_2 callback1 = (Qd.d_2) this.callback1;
                Qd.d_2 callback2 = (Qd.d_2) this.callback2;
                S0.n_2 composer = (S0.n_2) p1;
                int changed = ((Integer) p2).intValue();
                return BookingHistoryTabKt.bookingListWithState(maxWidth, reservation, theme, flag, navController, list, callback1, callback2, flags1, flags2, composer, changed);
            }
            case 1: {
                DineInMenus dineInMenus = (DineInMenus) arg0;
                List list = (List) this.list;
                String text = (String) this.text;
                Function1 callback1 = (Function1) this.callback1;
                Function1 callback2 = (Function1) this.callback2;
                S0.n_2 composer = (S0.n_2) p1;
                int changed = ((Integer) p2).intValue();
                return DineinMenuPageKt.invokeEposMenuItems(maxWidth, dineInMenus, list, theme, text, flag, callback1, callback2, flags1, flags2, composer, changed);
            }
            case 2: {
                Restaurant restaurant = (Restaurant) arg0;
                List list = (List) this.list;
                List cuisines = (List) this.text;
                Qd.a_2 callback2 = (Qd.a_2) this.callback2;
                Qd.d_2 callback1 = (Qd.d_2) this.callback1;
                S0.n_2 composer = (S0.n_2) p1;
                int changed = ((Integer) p2).intValue();
                return HomePageKt.restaurantListContent(maxWidth, restaurant, list, cuisines, theme, flag, callback2, callback1, flags1, flags2, composer, changed);
            }
            default: {
                Qd.a_2 callback = (Qd.a_2) arg0;
                String text = (String) this.text;
                Qd.d_2 callback1 = (Qd.d_2) this.callback1;
                O1_2 dineInContext = (O1_2) this.list;
                BaseViewModel viewModel = (BaseViewModel) this.callback2;
                S0.n_2 composer = (S0.n_2) p1;
                int changed = ((Integer) p2).intValue();
                return SelectAddressesDialogKt.recomposeSelectAddressesDialog(maxWidth, theme, callback, text, flag, callback1, dineInContext, viewModel, flags1, flags2, composer, changed);
            }
        }
    }

}
