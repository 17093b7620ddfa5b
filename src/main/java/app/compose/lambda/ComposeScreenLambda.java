/*
 * Stores the arguments of one of twelve composable call sites and, when invoked with a composer,
 * replays that call. The int kind picks the call site. The four Object fields $type, $viewmodel,
 * $content and $userProfile are shared slots whose meaning changes with kind, while
 * $paddingValues, $changed and $default keep one role throughout. Each constructor fills the slots
 * in the layout that one or more switch branches in invoke read back and cast. A constructor and
 * its branch must therefore agree on which slot holds what, or the cast fails with a
 * ClassCastException when invoke runs.
 */
package app.compose.lambda;

import Cd.E_2;

import Ic.n_2;

import X5.q0_2;

import com.alvarix.base.BaseViewModel;
import com.alvarix.dialog.SelectOrderDialogKt;
import com.alvarix.model.CartItem;
import com.alvarix.model.MainAddOn;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.ProfileMenuModel;
import com.alvarix.model.SubAddOn;
import com.alvarix.ui.common_widget.CommonWidgetKt;
import com.alvarix.ui.dinein_basket.CartItemsKt;
import com.alvarix.ui.feedback.FeedbackScreenKt;
import com.alvarix.ui.help.HelpScreenKt;
import com.alvarix.ui.menu_detail.MenuDetailBottomSheetKt;
import com.alvarix.ui.notification.NotificationScreenKt;
import com.alvarix.ui.notification.NotificationsViewModel;
import com.alvarix.ui.online_basket.OnlineOrderBasketKt;
import com.alvarix.ui.order_history.OrderHistoryViewModel;
import com.alvarix.ui.order_history.PreviousOrderListKt;
import com.alvarix.ui.wallet.MyWalletKt;
import com.alvarix.utils.MyPreferences;

import h1.t_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.delay.r_2;

public final class ComposeScreenLambda implements Qd.d_2 {
    /**
     * Changed flags of the replayed call; every branch passes them on, but only case 0 ORs them
     * with 1 first.
     */
    public final int $changed;
    public final Object $content;
    /**
     * Passed unchanged to the helper in every branch.
     */
    public final int $default;
    public final float $paddingValues;
    /**
     * Slot whose type depends on kind: a MainAddOn for 6, a String for 2, a List for 11, a
     * BaseViewModel for 1 and 4, and a Qd.a_2 for 5.
     */
    public final Object $type;
    public final Object $userProfile;
    /**
     * Holds the t_2 modifier in most kinds, but the Qd.d_2 in kind 2, the MyPreferences in kind 11
     * and a Qd.e_2 in kind 8.
     */
    public final Object $viewmodel;
    /**
     * Values 0 to 10 each select their own branch; 11 and any other value fall through to the
     * MyWalletKt branch.
     */
    public final int kind;

    /**
     * The caller picks the kind; this t_2, i3.r_2 and Qd.d_2 layout matches the reads in cases 9
     * and 10, where $type holds an OrderHistory or an OrderHistoryViewModel.
     */
    public ComposeScreenLambda(t_2 modifier, Object value, float paddingValues, i3.r_2 content, Qd.d_2 function2, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$type = value;
        this.$viewmodel = modifier;
        this.$paddingValues = paddingValues;
        this.$content = content;
        this.$userProfile = function2;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Fixed to kind 6: the MainAddOn goes to $type and the SubAddOn to $content, which is where
     * case 6 casts them back.
     */
    public ComposeScreenLambda(float paddingValues, MainAddOn mainAddOn, SubAddOn subAddOn, Function1 function1, t_2 modifier, int changed, int defaults) {
        this.kind = 6;
        this.$paddingValues = paddingValues;
        this.$type = mainAddOn;
        this.$content = subAddOn;
        this.$userProfile = function1;
        this.$viewmodel = modifier;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Fixed to kind 0; the a1.d_2 kept in $userProfile becomes the fifth argument of q0_2.a.
     */
    public ComposeScreenLambda(n_2 value, t_2 modifier, float paddingValues, Qd.a_2 function0, a1.d_2 composableLambda, int changed, int defaults) {
        this.kind = 0;
        this.$type = value;
        this.$viewmodel = modifier;
        this.$paddingValues = paddingValues;
        this.$content = function0;
        this.$userProfile = composableLambda;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * The caller picks the kind; its loosely typed slots suit the branches that have no dedicated
     * constructor, 3, 7 and 8.
     */
    public ComposeScreenLambda(float paddingValues, Object value, Object second, Cd.e_2 function, Object third, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$paddingValues = paddingValues;
        this.$type = value;
        this.$viewmodel = second;
        this.$content = function;
        this.$userProfile = third;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Fixed to kind 5; the three Qd.a_2 values are split over $content, $type and $userProfile,
     * and case 5 passes them back in this same order.
     */
    public ComposeScreenLambda(float paddingValues, t_2 modifier, Qd.a_2 function0, Qd.a_2 function02, Qd.a_2 function03, int changed, int defaults) {
        this.kind = 5;
        this.$paddingValues = paddingValues;
        this.$viewmodel = modifier;
        this.$content = function0;
        this.$type = function02;
        this.$userProfile = function03;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Fixed to kind 2; the String goes to $type and the Qd.d_2 to $viewmodel, matching the casts
     * in case 2.
     */
    public ComposeScreenLambda(float paddingValues, String str, Qd.a_2 function0, Qd.d_2 function2, Qd.a_2 function02, int changed, int defaults) {
        this.kind = 2;
        this.$paddingValues = paddingValues;
        this.$type = str;
        this.$content = function0;
        this.$viewmodel = function2;
        this.$userProfile = function02;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Sets kind 11, which no case label names, so invoke reaches MyWalletKt through default.
     */
    public ComposeScreenLambda(List list, float paddingValues, MyPreferences myPreferences, Qd.e_2 function3, Function1 function1, int changed, int defaults) {
        this.kind = 11;
        this.$type = list;
        this.$paddingValues = paddingValues;
        this.$viewmodel = myPreferences;
        this.$content = function3;
        this.$userProfile = function1;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * The caller picks the kind for the BaseViewModel-in-$type layout read by cases 1 and 4.
     */
    public ComposeScreenLambda(float paddingValues, t_2 modifier, BaseViewModel baseViewModel, Qd.a_2 function0, Cd.e_2 function, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$paddingValues = paddingValues;
        this.$viewmodel = modifier;
        this.$type = baseViewModel;
        this.$content = function0;
        this.$userProfile = function;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        E_2 unit = E_2.a;
        int kind = this.kind;
        // The first argument must be an S0.n_2; every branch forwards it.
        S0.n_2 composer = (S0.n_2) composerArg;
        ((Number) changedArg).intValue();
        Object content = this.$content;
        Object viewmodel = this.$viewmodel;
        Object userProfile = this.$userProfile;
        Object type = this.$type;
        // The kind selects which composable is called again with the captured values
        switch (kind) {
            case 0:
                // Only this branch ORs $changed with 1 before S0.t_2.R, so 6 becomes 7. It also
                // returns E_2.a itself rather than a helper's result.
                q0_2.a((n_2) type, (t_2) viewmodel, this.$paddingValues, (Qd.a_2) content, (a1.d_2) userProfile, composer, S0.t_2.R(this.$changed | 1), this.$default);
                return unit;
            case 1:
                // From here on each helper gets the raw $changed and $default plus the caller's
                // int, and its result is returned. The cast needs a boxed Integer, not just any
                // Number.
                return SelectOrderDialogKt.onSelectOrderDialog$lambda1(this.$paddingValues, (t_2) viewmodel, (BaseViewModel) type, (Qd.a_2) content, (Function1) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 2:
                return CommonWidgetKt.chatTopBarContent$lambda0(this.$paddingValues, (String) type, (Qd.a_2) content, (Qd.d_2) viewmodel, (Qd.a_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 3:
                return CartItemsKt.basketItemsUpdate$lambda1(this.$paddingValues, (CartItem) type, (t_2) viewmodel, (Function1) content, (Function1) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 4:
                return FeedbackScreenKt.callFeedbackScreen$lambda0(this.$paddingValues, (t_2) viewmodel, (BaseViewModel) type, (Qd.a_2) content, (Qd.a_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 5:
                return HelpScreenKt.ContactUsDialog$lambda3(this.$paddingValues, (t_2) viewmodel, (Qd.a_2) content, (Qd.a_2) type, (Qd.a_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 6:
                return MenuDetailBottomSheetKt.invokeSubAddonListItem$lambda1(this.$paddingValues, (MainAddOn) type, (SubAddOn) content, (Function1) userProfile, (t_2) viewmodel, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 7:
                return NotificationScreenKt.invokeMenuWithSwitch$lambda9(this.$paddingValues, (ProfileMenuModel) type, (t_2) viewmodel, (Function1) content, (NotificationsViewModel) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 8:
                // Three slots are read as Qd.e_2 here, including $viewmodel, which holds a
                // modifier in most other kinds.
                return OnlineOrderBasketKt.draggableItem$lambda8$lambda7(this.$paddingValues, (r_2) type, (Qd.e_2) viewmodel, (Qd.e_2) content, (Qd.e_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 9:
                // Cases 9 and 10 pass the modifier first and $paddingValues third, unlike the
                // float-first order of cases 1 to 8.
                return PreviousOrderListKt.updatePreviousList$lambda9((t_2) viewmodel, (OrderHistory) type, this.$paddingValues, (i3.r_2) content, (Qd.d_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            case 10:
                return PreviousOrderListKt.updatePreviousOrderList$lambda0((t_2) viewmodel, (OrderHistoryViewModel) type, this.$paddingValues, (i3.r_2) content, (Qd.d_2) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
            default:
                // Any kind outside 0 to 10 also ends here, where $type must be a List or the cast
                // throws.
                return MyWalletKt.cardCarouselComposable$lambda19((List) type, this.$paddingValues, (MyPreferences) viewmodel, (Qd.e_2) content, (Function1) userProfile, this.$changed, this.$default, composer, ((Integer) changedArg).intValue());
        }
    }
}
