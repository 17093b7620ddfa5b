/*
 * Stores the arguments of one composable call, plus an int of flags and a kind tag, so that the
 * call can be replayed later through invoke(composer, changedSlot). Six constructors fix the kind
 * for particular argument types, while the five-argument Object constructor lets callers pick any
 * kind. invoke switches on kind, casts first, second and third back to the types that branch
 * needs, casts composer to S0.n_2, and calls the matching target. Most branches return E_2.a, but
 * kinds 11 through 19 return whatever their target returns and pass the unmodified flags together
 * with the changedSlot integer.
 */
package app.dispatch;

import Cd.E_2;

import K0.M1_2;
import K0.Y_2;

import O0.i2_2;
import O0.r3_2;
import O0.t1_2;

import S0.b0_2;
import S0.t0_2;

import W5.y3_2;

import X5.E6_2;
import X5.X6_2;
import X5.d6_2;
import X5.f6_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.local.database.AppDatabase;
import com.alvarix.model.Menu;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.Restaurant;
import com.alvarix.model.TimeSlotResponse;
import com.alvarix.ui.credit.CreditScreenKt;
import com.alvarix.ui.dinein_menu.DineinMenuPageKt;
import com.alvarix.ui.login.LoginScreenKt;
import com.alvarix.ui.my_addresses.MyAddressesScreenKt;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.order_history.OrderHistoryTabKt;
import com.alvarix.ui.setting.StoryKt;
import com.alvarix.ui.splash.SplashScreenKt;
import com.alvarix.utils.MyPreferences;

import dc.G_2;
import dc.g1_2;
import dc.s1_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import t0.F_2;
import t0.e0_2;

import y0.k0_2;

// Restart lambda shared by many composables; "kind" selects which one is re-invoked.
public final class ComposableInvoker implements Qd.d_2 {
    /**
     * Selects the branch in invoke. Values 0 to 27 each have their own case, and any other value,
     * including a negative one, runs the default case, which requires first to be a k0_2.
     */
    public final int kind;
    /**
     * The three captured arguments are stored as Object and cast back per kind in invoke, so a
     * kind paired with the wrong argument types fails there with ClassCastException rather than at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Most branches combine this with 1 and pass it through S0.t_2.R before the call. Kinds 11 to
     * 19 pass it as is, and kinds 24 and 26 pass it as a separate argument next to S0.t_2.R(1).
     */
    public final int flags;

    /**
     * Kind 5: the stored order matches the parameter order, and invoke hands state, second and
     * third to P0.i_2.e in that order.
     */
    public ComposableInvoker(r3_2 state, b0_2 second, a1.d_2 third, int flags) {
        this.kind = 5;
        this.first = state;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Kind 7: parameters arrive as (third, first, second). invoke then passes the processed flags
     * first and the String last to f6_2.b, so these three orderings differ and must be kept in
     * step.
     */
    public ComposableInvoker(Qd.a_2 third, Qd.a_2 first, String second, int flags) {
        this.kind = 7;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Kind 24: its parameter types are narrower than the generic five-argument constructor's. A
     * call whose static argument types are h1.t_2, k0.c_2, Function1 and two ints therefore
     * resolves here and gets kind 24, even if the caller meant the last int to be a kind.
     */
    public ComposableInvoker(h1.t_2 modifier, k0.c_2 second, Function1 third, int ignoredFlags, int flags) {
        this.kind = 24;
        this.first = modifier;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Generic constructor: the caller supplies kind as the last argument and must pair it with a
     * first, second and third of the types that case casts to in invoke.
     */
    public ComposableInvoker(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Kind 20: the String goes to first, the callback to third and the modifier to second,
     * matching the casts in case 20.
     */
    public ComposableInvoker(String text, Qd.a_2 third, h1.t_2 second, int flags) {
        this.kind = 20;
        this.first = text;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Kind 26: flags is taken as the third parameter and third as the fourth, and invoke later
     * passes flags unchanged in the third position of t0.n_2.h.
     */
    public ComposableInvoker(F_2 first, Object second, int flags, Object third, int ignoredFlags) {
        this.kind = 26;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changedSlot) {
        // Every branch unboxes changedSlot or calls getClass on it. A null or non-Integer second
        // argument therefore throws before the target runs, even in branches that ignore the
        // value.
        switch (kind) {
            case 0: {
                B0.h_2 receiver = (B0.h_2) first;
                F0.e_2 argument = (F0.e_2) second;
                Qd.a_2 body = (Qd.a_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                // Bit 0 of flags is set before S0.t_2.R in most branches returning E_2.a; for
                // example, stored flags 6 become 7 before the call.
                u_2.c(receiver, argument, body, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 1: {
                h1.t_2 modifier = (h1.t_2) first;
                t0_2 argument = (t0_2) second;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                W5.E_2.c(modifier, argument, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 2: {
                J0.l receiver = (J0.l) first;
                h1.e_2 argument = (h1.e_2) second;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                y3_2.a(receiver, argument, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 3: {
                M1_2 receiver = (M1_2) first;
                h1.t_2 modifier = (h1.t_2) second;
                Qd.e_2 content = (Qd.e_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                Y_2.i(receiver, modifier, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 4: {
                i2_2 receiver = (i2_2) first;
                h1.t_2 modifier = (h1.t_2) second;
                Qd.e_2 content = (Qd.e_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                t1_2.e(receiver, modifier, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 5: {
                r3_2 state = (r3_2) first;
                b0_2 argument = (b0_2) second;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                P0.i_2.e(state, argument, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 6: {
                Vb.w_2 receiver = (Vb.w_2) first;
                Vb.n_2 argument = (Vb.n_2) second;
                Qd.a_2 callback = (Qd.a_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                d6_2.a(receiver, argument, callback, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 7: {
                Qd.a_2 callback = (Qd.a_2) third;
                Qd.a_2 otherCallback = (Qd.a_2) first;
                String str = (String) second;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                // f6_2.b takes its int first and its String last, unlike most other targets here,
                // which take the composer and the int at the end.
                f6_2.b(S0.t_2.R(flags | 1), callback, otherCallback, composer2, str);
                return E_2.a;
            }
            case 8: {
                String text = (String) first;
                String otherText = (String) second;
                h1.t_2 modifier = (h1.t_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                E6_2.d(text, otherText, modifier, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 9: {
                a1.d_2 body = (a1.d_2) first;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                int arg1 = S0.t_2.R(flags) | 1;
                // The target is the stored a1.d_2 itself, and second and third are forwarded
                // uncast as its first two arguments.
                body.h(second, third, composer2, arg1);
                return E_2.a;
            }
            case 10: {
                androidx.lifecycle.B_2 owner = (androidx.lifecycle.B_2) first;
                a3.b_2 argument = (a3.b_2) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                X6_2.b(owner, argument, callback, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 11: {
                BaseViewModel viewModel = (BaseViewModel) first;
                String text = (String) second;
                Qd.a_2 callback = (Qd.a_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                // Kinds 11 to 19 return the target's result instead of E_2.a. They forward both
                // the raw flags and the unboxed changedSlot, so a null changedSlot throws
                // NullPointerException on unboxing.
                return CreditScreenKt.g(viewModel, text, callback, flags, composer2, changed);
            }
            case 12: {
                Menu menu = (Menu) first;
                AppDatabase database = (AppDatabase) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return DineinMenuPageKt.e(menu, database, callback, flags, composer2, changed);
            }
            case 13: {
                MyPreferences preferences = (MyPreferences) first;
                i3.r_2 navController = (i3.r_2) second;
                String text = (String) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return LoginScreenKt.i(preferences, navController, text, flags, composer2, changed);
            }
            case 14: {
                BaseViewModel viewModel = (BaseViewModel) first;
                ad.a_2 argument = (ad.a_2) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return MyAddressesScreenKt.e(viewModel, argument, callback, flags, composer2, changed);
            }
            case 15: {
                Restaurant restaurant = (Restaurant) first;
                TimeSlotResponse timeSlot = (TimeSlotResponse) second;
                Qd.f_2 action = (Qd.f_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                // Third is cast to Qd.f_2 here, not Qd.e_2 or Qd.a_2, so the action captured for
                // kind 15 must be of that type.
                return OnlineOrderBasketKt.Q(restaurant, timeSlot, action, flags, composer2, changed);
            }
            case 16: {
                OrderHistory orderHistory = (OrderHistory) first;
                AppDatabase database = (AppDatabase) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return OrderHistoryTabKt.a(orderHistory, database, callback, flags, composer2, changed);
            }
            case 17: {
                List list = (List) first;
                AppDatabase database = (AppDatabase) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return OrderHistoryTabKt.f(list, database, callback, flags, composer2, changed);
            }
            case 18: {
                u0.z_2 state = (u0.z_2) first;
                Function1 callback = (Function1) second;
                Qd.e_2 content = (Qd.e_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return StoryKt.c(state, callback, content, flags, composer2, changed);
            }
            case 19: {
                BaseViewModel viewModel = (BaseViewModel) first;
                MyPreferences preferences = (MyPreferences) second;
                i3.r_2 navController = (i3.r_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                int changed = (Integer) changedSlot;
                return SplashScreenKt.e(viewModel, preferences, navController, flags, composer2, changed);
            }
            case 20: {
                String text = (String) first;
                Qd.a_2 callback = (Qd.a_2) third;
                h1.t_2 modifier = (h1.t_2) second;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                g1_2.a(text, callback, modifier, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 21: {
                G_2 data = (G_2) first;
                Tb.m argument = (Tb.m) second;
                h1.t_2 modifier = (h1.t_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                s1_2.g(data, argument, modifier, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 22: {
                e1.c_2 receiver = (e1.c_2) first;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                int arg1 = S0.t_2.R(flags | 1);
                // Like kind 27, this calls a method on the first argument itself, forwarding
                // second uncast as its first argument.
                receiver.a(second, content, composer2, arg1);
                return E_2.a;
            }
            case 23: {
                Qd.e_2 content = (Qd.e_2) first;
                h1.t_2 modifier = (h1.t_2) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                g2.i_2.c(content, modifier, callback, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 24: {
                h1.t_2 modifier = (h1.t_2) first;
                k0.c_2 argument = (k0.c_2) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                // Here S0.t_2.R receives a literal 1, and the stored flags follow as a separate
                // sixth argument.
                k0.g_2.b(modifier, argument, callback, composer2, S0.t_2.R(1), flags);
                return E_2.a;
            }
            case 25: {
                k0.c_2 receiver = (k0.c_2) first;
                h1.t_2 modifier = (h1.t_2) second;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                k0.g_2.a(receiver, modifier, content, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
            case 26: {
                F_2 receiver = (F_2) first;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                int arg1 = S0.t_2.R(1);
                // flags goes in the third position, matching the kind-26 constructor that stored
                // it apart from the other arguments.
                t0.n_2.h(receiver, second, flags, third, composer2, arg1);
                return E_2.a;
            }
            case 27: {
                e0_2 scope = (e0_2) first;
                a1.d_2 content = (a1.d_2) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).getClass();
                int arg1 = S0.t_2.R(flags | 1);
                scope.a(second, content, composer2, arg1);
                return E_2.a;
            }
            default: {
                // Reached for kind 28 and any other unlisted value. keys is cast to Object[] and
                // passed whole to receiver.b.
                k0_2 receiver = (k0_2) first;
                Object[] keys = (Object[]) second;
                Function1 callback = (Function1) third;
                S0.n_2 composer2 = (S0.n_2) composer;
                ((Integer) changedSlot).intValue();
                receiver.b(keys, callback, composer2, S0.t_2.R(flags | 1));
                return E_2.a;
            }
        }
    }
}
