/*
 * Holds two pieces of the offer menu. A composable shows an "Offers" heading and a horizontal
 * voucher pager, but only when vouchers exist, and hands each page to OfferMenuPagerContent. A
 * factory builds the lazy item lambda that renders one MenuItems row per index. Clicks on a row
 * never act directly: they set selectedMenu and raise one MutableState flag (closed dialog,
 * clear-basket confirmation, restaurant sheet, add or remove). The caller observes those flags.
 * The click checks run in a fixed order, and the first one that matches ends the handler.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

class OfferMenuItemContent(
    private val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    private val modifier: Modifier,
    private val scale: Float,
    private val pagerState: PagerState,
    private val restaurant: MutableState<Restaurant>,
    private val isLoading: MutableState<Boolean>,
) {
  @Composable
  fun invoke(lazyItemScope: LazyItemScope) {
    if (listOfCoupons.isNotEmpty()) {
      CommonTextViewSize16(
          mValue = "Offers",
          mModifier = modifier.fillMaxWidth(1f).padding((20 * scale).dp, (10 * scale).dp),
          mFontWeight = FontWeight(500),
          mTextSize = 20.sp * scale,
          mFontFamily = gilroySemiFont,
          mMaxLine = 5)
      // The page count comes from pagerState, and each page indexes listOfCoupons, so that count
      // must not exceed the list size.
      HorizontalPager(
          state = pagerState,
      ) { page ->
        OfferMenuPagerContent(modifier, scale, restaurant, isLoading, listOfCoupons)
            .invoke(this, page)
      }
    }
  }
}

/**
 * Lazy list item content for the offer menu: one horizontally padded [MenuItems] entry per index.
 */
internal fun offerHorizontalMenuItem(
    items: List<Menu>,
    menuModifier: Modifier,
    scale: Float,
    myPreferences: MyPreferences,
    appDatabase: AppDatabase,
    restaurant: MutableState<Restaurant?>,
    selectedMenu: MutableState<Menu?>,
    dialogTitle: MutableState<String>,
    showRestaurantCloseDialog: MutableState<Boolean>,
    isDineIn: MutableState<Boolean>,
    dialogText: MutableState<String>,
    showClearCartConfirmation: MutableState<Boolean>,
    showRestaurantSheet: MutableState<Boolean>,
    addToCart: MutableState<Boolean>,
    removeFromCart: MutableState<Boolean>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Box(modifier = menuModifier.padding(horizontal = (14 * scale).dp)) {
        // restaurant.value must be non-null whenever a row renders. Any online_order value other
        // than "no" (case-insensitive) counts as online ordering, and this flag is passed to
        // MenuItems as inBasket.
        val isOnlineOrder = !restaurant.value!!.online_order.equals("no", ignoreCase = true)
        val currency = myPreferences.currencySymbol()
        // The label lets each early return leave only this click handler. selectedMenu is set
        // first, so any dialog raised below still knows which item was tapped.
        val onClickMenuItem: (Menu) -> Unit = handler@{ menu ->
            selectedMenu.value = menu
            // This check comes first: when online ordering is off, the closed dialog shows even
            // for dine-in.
            if (restaurant.value!!.online_order.equals("no", ignoreCase = true)) {
                dialogTitle.value = "Unfortunately, " + restaurant.value!!.restaurant_name + " is currently not accepting online orders"
                dialogText.value = ""
                showRestaurantCloseDialog.value = true
                return@handler
            }
            // All four must hold: for example, delivery "no", pickup "yes" and status "close"
            // passes through to the basket check.
            if (!isDineIn.value &&
                restaurant.value!!.restaurant_delivery.equals("no", ignoreCase = true) &&
                restaurant.value!!.restaurant_pickup.equals("no", ignoreCase = true) &&
                restaurant.value!!.restaurant_status.equals("close", ignoreCase = true)
            ) {
                dialogTitle.value = "Unfortunately, " + restaurant.value!!.restaurant_name + " is currently not accepting online orders"
                dialogText.value = ""
                showRestaurantCloseDialog.value = true
                return@handler
            }
            // An order from another restaurant is already in the basket
            if (!isDineIn.value && myPreferences.orderRestaurant != null) {
                // A basket from the same restaurant falls through, and dine-in skips this check
                // entirely.
                if (myPreferences.orderRestaurant!!.id != restaurant.value!!.id) {
                    dialogTitle.value = "Start new basket?"
                    dialogText.value = "You currently have items in your basket. Do you wish to clear the current order and start a new order?"
                    showClearCartConfirmation.value = true
                    return@handler
                }
            }
            // The callback's true result opens the restaurant sheet and false raises addToCart,
            // the same routing as OfferMenuSheetToggleAction.
            proceedToAddItemOrViewItem(menu) { showSheet ->
                if (showSheet) {
                    showRestaurantSheet.value = true
                } else {
                    addToCart.value = true
                }
            }
        }
        // Removal runs none of the ordering checks; it only records the item and raises the flag.
        val onRemoveMenuItem: (Menu) -> Unit = { menu ->
            selectedMenu.value = menu
            removeFromCart.value = true
        }
        MenuItems(
            scale,
            item,
            appDatabase,
            currencySymbol = currency,
            inBasket = isOnlineOrder,
            onItemClick = onClickMenuItem,
            onRemoveItemClick = onRemoveMenuItem,
        )
    }
}
