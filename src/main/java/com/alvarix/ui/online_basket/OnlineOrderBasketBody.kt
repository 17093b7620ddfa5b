/*
 * Draws the basket screen as a scaled composable body. It first emits whichever dialogs and sheets
 * their boolean holders raise, then a full-screen layer with a header card, a loading, empty or
 * list area, and a bottom checkout card. All screen state arrives as MutableState,
 * SnapshotStateList and MutableIntState holders that the caller owns. The body reads them to pick
 * what to show and sets them from callbacks, so a change made in one part redraws the others. The
 * float passed to invoke multiplies the dp sizes, and the top-level function builds the body and
 * invokes it in one step, asserting with !! that the view model and the database are not null.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.free_products.FreeProductDialog
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is the body of the basket screen. it is a scale factor multiplied into paddings, and the
 * MutableState holders are shared flags that the dialogs, the list and the bottom surface read and set.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class OnlineOrderBasketBody(
    val scope: CoroutineScope,
    val viewModel: CartViewModel,
    val sheetState: SheetState,
    val navController: NavController?,
    val myPreferences: MyPreferences,
    val modifier: Modifier,
    val removeItemDialog: MutableState<Boolean>,
    val listCartItem: SnapshotStateList<CartItem>,
    val selectedCartItem: MutableState<CartItem?>,
    val decrementQuantity: MutableState<Boolean>,
    val fetchCheckoutMessage: MutableState<Boolean>,
    val fetchOfferCheck: MutableState<Boolean>,
    val isChangeOrderType: MutableState<Boolean>,
    val showRestaurantIsClosedDialog: MutableState<Boolean>,
    val restaurantCloseMessage: MutableState<String>,
    val showRestaurantSheet: MutableState<Boolean>,
    val selectedSuggestion: MutableState<Menu?>,
    val showSuggestions: MutableState<Boolean>,
    val updateCartItemAndAmount: MutableState<Boolean>,
    val showFreeProductDialog: MutableState<Boolean>,
    val showLoginDialog: MutableState<Boolean>,
    val callUploadCartOnline: MutableState<Boolean>,
    val showLoadingUI: MutableState<Boolean>,
    val showEmptyUi: MutableState<Boolean>,
    val appDatabase: AppDatabase,
    val currency: String,
    val showDateTimeDialog: MutableState<Boolean>,
    val incrementQuantity: MutableState<Boolean>,
    val addToCart: MutableState<Boolean>,
    val context: Context,
    val cartCount: MutableIntState,
) {
    /**
     * Each .value read below subscribes this composition to that holder, so setting any flag from
     * a callback redraws the body. The dialogs are emitted ahead of the Box, each under its own
     * if, so several can be composed at once when several flags are true.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(it: Float) {
        // The confirm lambda is remembered with scope and viewModel as keys, so it is rebuilt only
        // when one of those changes. It still sees current flag values because it reads each
        // holder's .value when it runs, not when it is built.
        if (removeItemDialog.value) {
            // Re-checks every cart item in the background, then switches the order type
            val onConfirm: () -> Unit = remember(scope, viewModel) {
                {
                    // The iterator only reads items. The Job returned by each launch is neither
                    // kept nor joined here, so cancelling scope is what ends those calls.
                    val iterator = listCartItem.listIterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // There is one call per cart item, each given the item plus the
                        // selectedCartItem and decrementQuantity holders. The order-type switch
                        // below follows the loop directly.
                        scope.launch(Dispatchers.IO) {
                            // item is a fresh val on each pass, so each coroutine works on its own
                            // cart item even though it runs after the loop has moved on.
                            clearSelectedCartItemQuantity(item, selectedCartItem, decrementQuantity)
                        }
                    }
                    if (!viewModel.deliveryClicked.value) {
                        // Both branches raise the checkout-message and offer-check flags. The
                        // order type changes only when isChangeOrderType is set: it becomes
                        // "delivery" when deliveryClicked was false and "pickup" otherwise.
                        fetchCheckoutMessage.value = true
                        fetchOfferCheck.value = true
                        if (isChangeOrderType.value) {
                            // deliveryClicked and collectionClicked are always set as a pair, so
                            // after a switch exactly one of them is true and orderType matches it.
                            viewModel.deliveryClicked.value = true
                            viewModel.collectionClicked.value = false
                            viewModel.orderType.value = "delivery"
                        }
                    } else {
                        if (isChangeOrderType.value) {
                            viewModel.collectionClicked.value = true
                            viewModel.deliveryClicked.value = false
                            viewModel.orderType.value = "pickup"
                        }
                        fetchCheckoutMessage.value = true
                        fetchOfferCheck.value = true
                    }
                }
            }
            // The message text is fixed. Any change to the cart or the order type happens only in
            // onConfirm above, while onDismiss just lowers removeItemDialog.
            ConfirmationDialog(
                it,
                message = "Some items in your cart are not available for the selected order type.",
                buttonText = "Yes",
                negativeButtonText = "No",
                onDismiss = { removeItemDialog.value = false },
                onConfirm = onConfirm,
            )
        }
        // The dialog shows whatever text restaurantCloseMessage holds when it composes. Its
        // confirm callback ignores its argument and changes nothing, so within this code only
        // onDismiss hides it.
        if (showRestaurantIsClosedDialog.value) {
            RestaurantCloseDialog(
                it,
                message = restaurantCloseMessage.value,
                onDismiss = { showRestaurantIsClosedDialog.value = false },
                onConfirm = { _ -> },
            )
        }
        if (showRestaurantSheet.value) {
            val menu = selectedSuggestion.value
            // With no selected suggestion, menu?.id is null, and calling toString() on a null
            // reference gives the string "null", so menuId is never a Kotlin null.
            val menuId = menu?.id.toString()
            val menuName = selectedSuggestion.value?.menu_name.toNonNullString()
            val menuDescription = selectedSuggestion.value?.menu_description.toNonNullString()
            // The sheet shows the selected suggestion. When it reports a cart change, the two
            // flags it raises are left for the screen's state owner to act on. Nothing here clears
            // showRestaurantSheet except onDismiss, so the sheet stays up after a cart update.
            MenuDetailBottomSheet(
                it,
                true,
                menuItemId = menuId,
                menuName = menuName,
                menuDescription = menuDescription,
                isFromCart = false,
                sheetState = sheetState,
                navController = navController,
                onDismiss = { showRestaurantSheet.value = false },
                onCartUpdated = {
                    showSuggestions.value = true
                    updateCartItemAndAmount.value = true
                },
            )
        }
        // The null check on appliedPriceOffer covers the order read below. products has its own
        // !!, so an applied offer whose products list is null throws NullPointerException here.
        if (showFreeProductDialog.value && viewModel.appliedPriceOffer.value != null) {
            val order: OfferCheckOrder = viewModel.appliedPriceOffer.value!!
            val products: ArrayList<OfferProduct> = viewModel.appliedPriceOffer.value!!.products!!
            // A choice made in the dialog is stored in priceOffer first and then applyOffers is
            // called, so the selection is in place before applyOffers runs.
            FreeProductDialog(
                it,
                order,
                products,
                onDismiss = { showFreeProductDialog.value = false },
                onDialogResult = { selectedMultipleOffer ->
                    viewModel.priceOffer.value = selectedMultipleOffer
                    viewModel.applyOffers()
                },
            )
        }
        if (showLoginDialog.value) {
            LoginFullScreen(
                it,
                navController = navController,
                // After login the local cart is uploaded for the signed-in user
                onDialogResult = {
                    viewModel.loggedInUser = myPreferences.getLoggedInUser()
                    if (viewModel.loggedInUser != null) {
                        val cartItems = viewModel.cartItems
                        val loggedInUser = viewModel.loggedInUser
                        // loggedInUser is reloaded from preferences on every login result. The
                        // upload array is built only when that returns a user, and that user's id
                        // is asserted non-null with !!.
                        genrateUploadCartArray(cartItems, loggedInUser?.id!!) { uploadArray ->
                            viewModel.uploadCartArray.clear()
                            // Clearing before addAll leaves only this build's entries in
                            // uploadCartArray. callUploadCartOnline is raised only after the list
                            // is filled, so whatever reacts to the flag finds the list complete.
                            viewModel.uploadCartArray.addAll(uploadArray)
                            callUploadCartOnline.value = true
                        }
                    }
                },
                onDismiss = { showLoginDialog.value = false },
            )
        }
        // Box children draw in order, so the animated background at 0.25f sits under the Column.
        // The cream fill from the background modifier lies beneath both.
        Box(modifier = modifier.fillMaxSize().background(creamFFF6EB, RectangleShape)) {
            AnimatedScreenBackground(0.25f, false)
            Column {
                // Horizontal padding scales with it: it = 1.0 gives 24 and it = 1.5 gives 36.
                Card(
                    modifier = modifier.padding(horizontal = (24 * it).dp).fillMaxWidth(),
                    shape = RoundedCornerShape((0 * it).dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * it).dp),
                ) {
                    // The card content returns a callable, which is applied to the card's
                    // ColumnScope receiver so that its rows lay out inside this card.
                    OnlineOrderBasketCardContent(it, modifier, navController)(this)
                }
                // Loading wins over empty. When showLoadingUI and showEmptyUi are both true, only
                // the shimmer shows, and the list appears only when both are false.
                if (showLoadingUI.value) {
                    BasketShimmer(it)
                } else if (showEmptyUi.value) {
                    // The Menu button pops the back stack. Because of the safe call, it does
                    // nothing when navController is null.
                    EmptyStateScreen(
                        it,
                        iconRes = R.drawable.ic_shopping_cart,
                        title = "Basket Empty",
                        description = "You do not have any items in the basket. Add items to checkout.",
                        buttonText = "Menu",
                        onButtonClick = { navController?.popBackStack() },
                    )
                } else {
                    // The column takes the height left below the header, and its top gap scales
                    // with it: it = 1.5 gives 24 dp.
                    Column(modifier = modifier.fillMaxSize().padding(top = (16 * it).dp)) {
                        // Rows are added in this order: the delivery/collection buttons, the cart
                        // items, the free-products header, the free items, the suggestions header
                        // with its suggestions, the navigation footer, and the price summary.
                        LazyColumn(modifier = modifier.weight(1f, true)) {
                            // key and contentType share one fixed string, so this row keeps its
                            // identity however many cart rows are added after it.
                            item("delivery_collection_buttons", "delivery_collection_buttons") {
                                OnlineOrderBasketItemContent(
                                    it, modifier, viewModel, scope, appDatabase, listCartItem, removeItemDialog,
                                    isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck, restaurantCloseMessage,
                                    showRestaurantIsClosedDialog, myPreferences, showDateTimeDialog,
                                )(this)
                            }
                            // The cart rows come from viewModel.cartItems, while the confirm loop
                            // above walks listCartItem. The selected-item and decrement holders
                            // passed here are the same ones onConfirm hands to
                            // clearSelectedCartItemQuantity.
                            onlineOrderBasketDraggableItemUpdate(
                                viewModel.cartItems, it, modifier,
                                selectedCartItemDelegate = selectedCartItem,
                                incrementQuantityDelegate = incrementQuantity,
                                decrementQuantityDelegate = decrementQuantity,
                            )
                            // The free-products header needs showFreeProducts true and voucherApplied
                            // false. The free item rows below are added either way.
                            if (viewModel.showFreeProducts.value && !viewModel.voucherApplied.value) {
                                item { BasketHeaderItem(it, modifier, showFreeProductDialog, viewModel)(this) }
                            }
                            onlineOrderBasketFreeItemUpdate(viewModel.freeItems, modifier, it)
                            // An empty cartSuggestions list drops both the header row and the
                            // suggestion rows. showRestaurantSheet and selectedSuggestion, passed
                            // to the suggestion rows, are the holders the menu sheet near the top
                            // of invoke reads.
                            if (!viewModel.cartSuggestions.isEmpty()) {
                                item { BasketAddToOrderItem(it, modifier)(this) }
                                onlineOrderBasketSuggestionUpdate(
                                    viewModel.cartSuggestions, modifier, it, addToCart, showRestaurantSheet, selectedSuggestion,
                                )
                            }
                            // The footer and the price summary are added as the last two rows
                            // whenever the list is shown, so they scroll with it. Only the
                            // checkout card below stays pinned.
                            item { AddMoreItemsItemContent(modifier, it, navController, viewModel)(this) }
                            item { ItemBoxContent(it, modifier, viewModel, currency)(this) }
                        }
                        // The bottom surface uses the same elevation setup as the header, with
                        // creamFFF6EB colors.
                        Card(
                            colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                            elevation = CardDefaults.cardElevation(defaultElevation = (0 * it).dp),
                        ) {
                            // The checkout surface sits outside the LazyColumn, so it keeps its
                            // own height while the weighted list fills the rest. It receives
                            // showLoginDialog, showFreeProductDialog, removeItemDialog and
                            // showRestaurantIsClosedDialog, the same holders the dialogs at the
                            // top of invoke read, so a flag set there is acted on at the next
                            // recomposition.
                            OnlineOrderBasketCheckoutCardContent(
                                modifier, it, scope, viewModel, context, currency, appDatabase, myPreferences,
                                navController, listCartItem, restaurantCloseMessage, showRestaurantIsClosedDialog,
                                removeItemDialog, isChangeOrderType, showFreeProductDialog, fetchOfferCheck,
                                showLoginDialog, cartCount,
                            )(this)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The basket body under the name the screen calls it by: the screen's states, in the order it lists
 * them, go to [OnlineOrderBasketBody], drawn at the design scale.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnlineOrderBasketContent(
    scale: Float,
    scope: CoroutineScope,
    viewModel: CartViewModel?,
    sheetState: SheetState,
    navController: NavController?,
    myPreferences: MyPreferences,
    modifier: Modifier,
    showBottomSheet: MutableState<Boolean>,
    cartItems: SnapshotStateList<CartItem>,
    cartItem: MutableState<CartItem?>,
    decreaseQuantity: MutableState<Boolean>,
    fetchCheckoutMessage: MutableState<Boolean>,
    fetchOfferCheck: MutableState<Boolean>,
    isFirstLoad: MutableState<Boolean>,
    showClosedDialog: MutableState<Boolean>,
    restaurantStatusMessage: MutableState<String>,
    showVoucherDialog: MutableState<Boolean>,
    menuItem: MutableState<Menu?>,
    showSuggestions: MutableState<Boolean>,
    updateCartItems: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    showRewardsDialog: MutableState<Boolean>,
    uploadCart: MutableState<Boolean>,
    showLoadingUI: MutableState<Boolean>,
    showEmptyUi: MutableState<Boolean>,
    database: AppDatabase?,
    currencySymbol: String,
    showTimeSlotsDialog: MutableState<Boolean>,
    increaseQuantity: MutableState<Boolean>,
    isAddingToCart: MutableState<Boolean>,
    context: Context,
    cartCount: MutableIntState,
) = OnlineOrderBasketBody(
    scope, viewModel!!, sheetState, navController, myPreferences, modifier, showBottomSheet, cartItems, cartItem,
    decreaseQuantity, fetchCheckoutMessage, fetchOfferCheck, isFirstLoad, showClosedDialog, restaurantStatusMessage,
    showVoucherDialog, menuItem, showSuggestions, updateCartItems, showDialog, showRewardsDialog, uploadCart,
    showLoadingUI, showEmptyUi, database!!, currencySymbol, showTimeSlotsDialog, increaseQuantity, isAddingToCart,
    context, cartCount,
)(scale)
