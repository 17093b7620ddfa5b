/*
 * Stores the arguments of one of eighteen composable calls, from cuisine and order dialogs to chat
 * rows, table lists, reviews and the postcode list, so invoke(composer, changedFlags) can replay
 * the chosen one. Each call takes a size, a modifier, two objects and two int values. The two
 * objects are kept untyped in firstArg and secondArg and cast back in invoke() according to kind.
 * Three constructors fix kind themselves (11, 12 and 17) and three take it as a parameter; they
 * differ mainly in argument order, which matches the order the target calls expect.
 */
package com.alvarix.dialog;

import Qd.Function0;
import Qd.Function2;

import S0.Composer;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.Cuisine;
import com.alvarix.model.DienInTableModel;
import com.alvarix.model.FileModel;
import com.alvarix.model.FloorWiseTableModel;
import com.alvarix.model.Menu;
import com.alvarix.model.OrderHistory;
import com.alvarix.model.PostCodeModel;
import com.alvarix.model.ProfileMenuModel;
import com.alvarix.model.ReceivedOrderModel;
import com.alvarix.model.Restaurant;
import com.alvarix.model.RestaurantChatMessage;
import com.alvarix.model.Review;
import com.alvarix.ui.become_partner.ReceivedOrderScreenKt;
import com.alvarix.ui.chat.ChatItemRowKt;
import com.alvarix.ui.chat.ChatToRestaurantScreenKt;
import com.alvarix.ui.common_widget.CommonWidgetKt;
import com.alvarix.ui.dine_in.DineinSelectTableBottomsheetKt;
import com.alvarix.ui.dinein_basket.CartItemsKt;
import com.alvarix.ui.explore.ExplorePageKt;
import com.alvarix.ui.feedback.SubjectBottomSheetDialogKt;
import com.alvarix.ui.login.LoginWithMobileTabKt;
import com.alvarix.ui.menu.RestaurantMenuPageKt;
import com.alvarix.ui.menu.ReviewScreenKt;
import com.alvarix.ui.order_help.HelpOrderScreenKt;
import com.alvarix.ui.order_help.OrderHelpInputKt;
import com.alvarix.ui.order_history.OrderHistoryTabKt;
import com.alvarix.ui.postcode.postcode.PostCodeKt;

import h1.Modifier;

import i3.r_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import m1.z_2;

public final class ScreenComposableLambda implements Function2 {
   // selects which composable invoke() restarts
   public final int kind;
   public final float size;
   public final Modifier modifier;
   public final int changed;
   public final int changed1;
   /**
    * Untyped so one field can carry any target's first object argument; its real type depends on
    * kind, for example a Review for kind 13 or a String for kind 16.
    */
   public final Object firstArg;
   /**
    * Second object argument, cast by kind in the same way; for kind 11 it holds the r_2 value
    * rather than the BaseViewModel.
    */
   public final Object secondArg;

   /**
    * Fixes kind 11 and stores the r_2 value in secondArg and the BaseViewModel in firstArg, the
    * reverse of their parameter order. Case 11 reads them back crosswise, so the target still gets
    * them in parameter order.
    */
   public ScreenComposableLambda(float size, Modifier modifier, r_2 navController, BaseViewModel viewModel, int changed, int changed1) {
      this.kind = 11;
      this.size = size;
      this.modifier = modifier;
      this.secondArg = navController;
      this.firstArg = viewModel;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * General form for targets that take size and modifier first, as cases 0 to 5, 10, 13 and 16
    * do. kind must match the types of firstArg and secondArg, or the casts in invoke() throw
    * ClassCastException.
    */
   public ScreenComposableLambda(float size, Modifier modifier, Object firstArg, Object secondArg, int changed, int changed1, int kind) {
      this.kind = kind;
      this.size = size;
      this.modifier = modifier;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * Fixes kind 17, which the switch reaches through its default branch. The postcode list call
    * therefore gets the r_2 value first and the modifier after the PostCodeModel, as it expects.
    */
   public ScreenComposableLambda(float size, r_2 navController, PostCodeModel postCode, Modifier modifier, int changed, int changed1) {
      this.kind = 17;
      this.size = size;
      this.firstArg = navController;
      this.secondArg = postCode;
      this.modifier = modifier;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * Fixes kind 12, whose category list target takes changed between the list and the Function2
    * rather than beside changed1.
    */
   public ScreenComposableLambda(float size, Modifier modifier, ArrayList firstArg, int changed, Function2 secondArg, int changed1) {
      this.kind = 12;
      this.size = size;
      this.modifier = modifier;
      this.firstArg = firstArg;
      this.changed = changed;
      this.secondArg = secondArg;
      this.changed1 = changed1;
   }

   /**
    * Used where the target takes its first object before the modifier, as cases 6 to 9 do.
    */
   public ScreenComposableLambda(float size, Object firstArg, Modifier modifier, Object secondArg, int changed, int changed1, int kind) {
      this.kind = kind;
      this.size = size;
      this.firstArg = firstArg;
      this.modifier = modifier;
      this.secondArg = secondArg;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * Used where the target takes the modifier before size, as cases 14 and 15 do; secondArg is
    * typed Function1 here.
    */
   public ScreenComposableLambda(Modifier modifier, float size, Object firstArg, Function1 secondArg, int changed, int changed1, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.size = size;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Every case passes changed before changed1 and the caller's Composer and Integer last. Case
      // 12 differs in putting changed between the two objects, and case 11 in passing secondArg
      // before firstArg.
      switch(this.kind) {
         case 0:
            return CuisineDialogKt.updateCuisineDialog(this.size, this.modifier, (BaseViewModel)this.firstArg, (Function2)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 1:
            return SelectOrderDialogKt.onRecentOrderRowLambda(this.size, this.modifier, (OrderHistory)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 2:
            return ReceivedOrderScreenKt.recomposeOrderReceivedOffer(this.size, this.modifier, (ReceivedOrderModel)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 3:
            return ChatItemRowKt.renderOrderItemRow(this.size, this.modifier, (OrderHistory)this.firstArg, (Function2)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 4:
            return ChatToRestaurantScreenKt.invokeChatRestaurantListRow(this.size, this.modifier, (RestaurantChatMessage)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 5:
            return CommonWidgetKt.otpTextField(this.size, this.modifier, (z_2)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 6:
            return DineinSelectTableBottomsheetKt.tableListUpdate(this.size, (DienInTableModel)this.firstArg, this.modifier, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 7:
            return DineinSelectTableBottomsheetKt.floorListUpdate(this.size, (FloorWiseTableModel)this.firstArg, this.modifier, (Function0)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 8:
            return CartItemsKt.cartSuggestionsUpdate(this.size, (Menu)this.firstArg, this.modifier, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 9:
            return ExplorePageKt.recomposeExploreCuisineItem(this.size, (Cuisine)this.firstArg, this.modifier, (r_2)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 10:
            return SubjectBottomSheetDialogKt.restartSubjectBottomSheetDialog(this.size, this.modifier, (Function0)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 11:
            // secondArg comes before firstArg here because the kind-11 constructor stored the r_2
            // value in secondArg.
            return LoginWithMobileTabKt.relaunchLoginWithMobile(this.size, this.modifier, (r_2)this.secondArg, (BaseViewModel)this.firstArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 12:
            // changed sits between the list and the Function2 here, matching the order taken by
            // the kind-12 constructor.
            return RestaurantMenuPageKt.listOfCategories(this.size, this.modifier, (ArrayList)this.firstArg, this.changed, (Function2)this.secondArg, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 13:
            return ReviewScreenKt.invokeUserReviewItemRow(this.size, this.modifier, (Review)this.firstArg, (Restaurant)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 14:
            return HelpOrderScreenKt.invokeRowSelectOrderIssueItemLambda(this.modifier, this.size, (ProfileMenuModel)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 15:
            return OrderHelpInputKt.recomposeMediaItemRow(this.modifier, this.size, (FileModel)this.firstArg, (Function1)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         case 16:
            return OrderHistoryTabKt.recomposeOrderHistoryTab(this.size, this.modifier, (String)this.firstArg, (String)this.secondArg, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
         // Reached by kind 17 and by any kind outside 0 to 16, so fields that are not an r_2 and a
         // PostCodeModel throw ClassCastException at these casts.
         default:
            return PostCodeKt.PostCodeListComposable(this.size, (r_2)this.firstArg, (PostCodeModel)this.secondArg, this.modifier, this.changed, this.changed1, (Composer)composer, (Integer)changedFlags);
      }
   }
}
