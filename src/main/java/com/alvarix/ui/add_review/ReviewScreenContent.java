/*
 * Lets one Function2 class stand in for thirteen recompose callbacks across review, branch, chat,
 * dine-in, profile, password, restaurant list, verification and text rendering UI. Each
 * constructor stores its five captured values in the generic slots first to fifth, along with two
 * flag words and a kind. On invoke, the branch for that kind reads the slots back with its own
 * casts and calls the matching function. Slot names do not follow argument order: each branch
 * rebuilds its callee's parameter order from the slots, so a constructor and its branch must agree
 * on which value sits in which slot.
 */
package com.alvarix.ui.add_review;

import core.Unit;

import app.material.DineInContext;

import functions.Function0;
import functions.Function2;

import text.StyledText;
import text.TextAppearance;

import runtime.Composer;
import runtime.RecomposeFlags;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.OrderDetail;
import com.alvarix.model.Restaurant;
import com.alvarix.model.User;
import com.alvarix.ui.branch_selection.BranchSelectionScreenKt;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel;
import com.alvarix.ui.business_information.BusinessInformationScreenKt;
import com.alvarix.ui.chat.ChatScreenKt;
import com.alvarix.ui.chat.OrderIssueDialogKt;
import com.alvarix.ui.create_account.CreateAccountDialogKt;
import com.alvarix.ui.dine_in.DienInViewModel;
import com.alvarix.ui.dine_in.DineinRestaurantBottomsheetKt;
import com.alvarix.ui.dine_in_history.DineInHistoryScreenKt;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel;
import com.alvarix.ui.edit_profile.EditProfileScreenKt;
import com.alvarix.ui.reset_password.ChangePasswordDialogKt;
import com.alvarix.ui.restaurant_list.RestaurantListPageKt;
import com.alvarix.ui.verify_code.VerifyCodeKt;
import com.alvarix.utils.MyPreferences;

import layout.LayoutScope;
import layout.Content;

import ui.Modifier;

import navigation.AppNavigator;

import java.io.File;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import textcontent.MenuColumn;

// Recomposes the screen or dialog selected by kind with the five captured arguments.
public final class ReviewScreenContent implements Function2 {
    /**
     * Selects the branch in invoke. The dedicated constructors set it to 3, 4, 5, 6, 7, 9, 10 or
     * 12, while kinds 0, 1, 2, 8 and 11 only come through the two constructors that take kind as a
     * parameter.
     */
    public final int kind;
    /**
     * The five Object slots have no fixed type; each slot's type depends on kind. For instance,
     * second is an AppNavigator for kind 0, a File for kind 3 and a StyledText for kind 12.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    /**
     * fourth holds the BaseViewModel in every branch that takes one. Kinds 4, 6 and 12 use it for
     * a DineInContext, a DienInViewModel and a Function1 instead.
     */
    public final Object fourth;
    /**
     * flags and extraFlags are forwarded unchanged to the callee in kinds 0 to 11; only the
     * default branch transforms extraFlags.
     */
    public final int flags;
    public final Object fifth;
    public final int extraFlags;

    /**
     * Used for kind 12. The text goes into second and the modifier into first, matching how the
     * default branch reads them back, and the map goes into fifth.
     */
    public ReviewScreenContent(StyledText text, Modifier modifier, TextAppearance style, Function1 function1, int flags, Map map, int extraFlags) {
        this.kind = 12;
        this.second = text;
        this.first = modifier;
        this.third = style;
        this.fourth = function1;
        this.flags = flags;
        this.fifth = map;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the default branch returns this value, ignoring whatever render yields; every other
        // branch returns its callee's result directly.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Every numbered branch casts obj to Composer and unboxes obj2 as the change flags. A
            // null obj2 throws NullPointerException, and a wrong slot type throws
            // ClassCastException at invoke time, not at construction.
            case 0: {
                Modifier modifier = (Modifier) this.first;
                AppNavigator navController = (AppNavigator) this.second;
                OrderDetail orderDetail = (OrderDetail) this.third;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return WriteReviewScreenKt.invokeWriteReviewScreen(modifier, navController, orderDetail, baseViewModel, function0, this.flags, this.extraFlags, composer, changed);
            }
            case 1: {
                LayoutScope layoutScope = (LayoutScope) this.first;
                AppNavigator navController = (AppNavigator) this.second;
                Content content = (Content) this.third;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                BranchSelectionViewmodel branchSelectionViewmodel = (BranchSelectionViewmodel) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return BranchSelectionScreenKt.invokeSelectBranchScreen(layoutScope, navController, content, baseViewModel, branchSelectionViewmodel, this.flags, this.extraFlags, composer, changed);
            }
            case 2: {
                Modifier modifier = (Modifier) this.first;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                AppNavigator navController = (AppNavigator) this.second;
                Restaurant restaurant = (Restaurant) this.third;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return BusinessInformationScreenKt.recomposeBusinessInformationScreen(modifier, baseViewModel, navController, restaurant, function0, this.flags, this.extraFlags, composer, changed);
            }
            case 3: {
                // Passes fourth as the first argument of invokeSendMessage; the kind 3 constructor
                // stores its leading BaseViewModel in fourth for this reason.
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                String str = (String) this.first;
                File file = (File) this.second;
                String str2 = (String) this.third;
                Function1 function1 = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return ChatScreenKt.invokeSendMessage(baseViewModel, str, file, str2, function1, this.flags, this.extraFlags, composer, changed);
            }
            case 4: {
                Modifier modifier = (Modifier) this.first;
                String str = (String) this.second;
                // Here fifth holds a Function0 and third a Function1, so the kind 4 constructor
                // must put the callbacks in those slots even though they are third and fourth in
                // its parameter list.
                Function0 function0 = (Function0) this.fifth;
                Function1 function1 = (Function1) this.third;
                DineInContext dineInContext = (DineInContext) this.fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return OrderIssueDialogKt.restartOrderIssueDialog(modifier, str, function0, function1, dineInContext, this.flags, this.extraFlags, composer, changed);
            }
            case 5: {
                Modifier modifier = (Modifier) this.first;
                // Two Function0 values sit in fifth and second; swapping them in the kind 5
                // constructor would still compile and run, but each callback would go to the other
                // parameter.
                Function0 function0 = (Function0) this.fifth;
                Function0 function02 = (Function0) this.second;
                DineInContext dineInContext = (DineInContext) this.third;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return CreateAccountDialogKt.recomposeCreateAccountDialog(modifier, function0, function02, dineInContext, baseViewModel, this.flags, this.extraFlags, composer, changed);
            }
            case 6: {
                Modifier modifier = (Modifier) this.first;
                DineInContext dineInContext = (DineInContext) this.third;
                AppNavigator navController = (AppNavigator) this.second;
                DienInViewModel dienInViewModel = (DienInViewModel) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return DineinRestaurantBottomsheetKt.DineInRestaurantBottomSheetRestart(modifier, dineInContext, navController, dienInViewModel, function0, this.flags, this.extraFlags, composer, changed);
            }
            case 7: {
                Modifier modifier = (Modifier) this.first;
                AppNavigator navController = (AppNavigator) this.second;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                DineInHistoryViewModel dineInHistoryViewModel = (DineInHistoryViewModel) this.third;
                String str = (String) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return DineInHistoryScreenKt.recomposeDineInHistoryScreen(modifier, navController, baseViewModel, dineInHistoryViewModel, str, this.flags, this.extraFlags, composer, changed);
            }
            case 8: {
                User user = (User) this.first;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Function1 function1 = (Function1) this.second;
                MyPreferences myPreferences = (MyPreferences) this.third;
                File file = (File) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return EditProfileScreenKt.runEditProfileApiCall(user, baseViewModel, function1, myPreferences, file, this.flags, this.extraFlags, composer, changed);
            }
            case 9: {
                Modifier modifier = (Modifier) this.first;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                // As in kind 5, fifth feeds the first Function0 parameter and second feeds the
                // next one.
                Function0 function02 = (Function0) this.second;
                String str = (String) this.third;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return ChangePasswordDialogKt.recomposeChangePasswordDialog(modifier, baseViewModel, function0, function02, str, this.flags, this.extraFlags, composer, changed);
            }
            case 10: {
                Modifier modifier = (Modifier) this.first;
                AppNavigator navController = (AppNavigator) this.second;
                String str = (String) this.third;
                // Two Strings travel in third and fifth, in that order; the kind 10 constructor
                // puts its first String in third and its second in fifth so that they are not
                // swapped.
                String str2 = (String) this.fifth;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return RestaurantListPageKt.restartRestaurantListPage(modifier, navController, str, str2, baseViewModel, this.flags, this.extraFlags, composer, changed);
            }
            case 11: {
                // The three Strings are positional and share one type, so only slot order decides
                // which one reaches which parameter of verifyOtpComposable.
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                BaseViewModel baseViewModel = (BaseViewModel) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                return VerifyCodeKt.verifyOtpComposable(str, str2, str3, baseViewModel, function1, this.flags, this.extraFlags, composer, changed);
            }
            default: {
                // Reached by kind 12 and by any kind the numbered branches do not cover, so a
                // generic constructor given such a kind would have its second slot cast to
                // StyledText.
                StyledText text = (StyledText) this.second;
                Modifier modifier = (Modifier) this.first;
                TextAppearance style = (TextAppearance) this.third;
                Function1 function1 = (Function1) this.fourth;
                Composer composer = (Composer) obj;
                // The incoming obj2 is ignored here. The change flags come instead from extraFlags
                // with bit 0 set, passed through RecomposeFlags.update; for example, extraFlags 6
                // gives update(7).
                int changed = RecomposeFlags.update(this.extraFlags | 1);
                // fifth is cast to Map only at this call; the kind 12 constructor accepts it as a
                // Map, so the cast holds for instances built that way.
                MenuColumn.render(text, modifier, style, function1, this.flags, (Map) this.fifth, composer, changed);
                return unit;
            }
        }
    }

    /**
     * Kind 3 constructor. The BaseViewModel goes to fourth while the three values after it fill
     * first to third, mirroring how branch 3 reads them.
     */
    public ReviewScreenContent(BaseViewModel baseViewModel, String str, File file, String str2, Function1 function1, int flags, int extraFlags) {
        this.kind = 3;
        this.fourth = baseViewModel;
        this.first = str;
        this.second = file;
        this.third = str2;
        this.fifth = function1;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 6 constructor. The DineInContext goes to third and the navigator to second, the reverse
     * of their parameter order, which matches the reads in branch 6.
     */
    public ReviewScreenContent(Modifier modifier, DineInContext dineInContext, AppNavigator navController, DienInViewModel dienInViewModel, Function0 function0, int flags, int extraFlags) {
        this.kind = 6;
        this.first = modifier;
        this.third = dineInContext;
        this.second = navController;
        this.fourth = dienInViewModel;
        this.fifth = function0;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ReviewScreenContent(Modifier modifier, Function0 function0, Function0 function02, DineInContext dineInContext, BaseViewModel baseViewModel, int flags, int extraFlags) {
        this.kind = 5;
        this.first = modifier;
        this.fifth = function0;
        this.second = function02;
        this.third = dineInContext;
        this.fourth = baseViewModel;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ReviewScreenContent(Modifier modifier, BaseViewModel baseViewModel, Function0 function0, Function0 function02, String str, int flags, int extraFlags) {
        this.kind = 9;
        this.first = modifier;
        this.fourth = baseViewModel;
        this.fifth = function0;
        this.second = function02;
        this.third = str;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ReviewScreenContent(Modifier modifier, AppNavigator navController, BaseViewModel baseViewModel, DineInHistoryViewModel dineInHistoryViewModel, String str, int flags, int extraFlags) {
        this.kind = 7;
        this.first = modifier;
        this.second = navController;
        this.fourth = baseViewModel;
        this.third = dineInHistoryViewModel;
        this.fifth = str;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ReviewScreenContent(Modifier modifier, AppNavigator navController, String str, String str2, BaseViewModel baseViewModel, int flags, int extraFlags) {
        this.kind = 10;
        this.first = modifier;
        this.second = navController;
        this.third = str;
        this.fifth = str2;
        this.fourth = baseViewModel;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ReviewScreenContent(Modifier modifier, String str, Function0 function0, Function1 function1, DineInContext dineInContext, int flags, int extraFlags) {
        this.kind = 4;
        this.first = modifier;
        this.second = str;
        this.fifth = function0;
        this.third = function1;
        this.fourth = dineInContext;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Generic constructor with BaseViewModel second. It stores that value in fourth and the others
     * in first, second, third and fifth in order, which suits kinds 2 and 8.
     */
    public ReviewScreenContent(Object obj, BaseViewModel baseViewModel, Object obj2, Object obj3, Object obj4, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.first = obj;
        this.fourth = baseViewModel;
        this.second = obj2;
        this.third = obj3;
        this.fifth = obj4;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Generic constructor whose slots follow the parameter order one to one; kinds 0, 1 and 11
     * read their arguments back in that same order.
     */
    public ReviewScreenContent(Object obj, Object obj2, Object obj3, BaseViewModel baseViewModel, Object obj4, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = baseViewModel;
        this.fifth = obj4;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
