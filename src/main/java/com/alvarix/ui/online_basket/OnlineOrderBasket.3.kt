package com.alvarix.ui.online_basket

import resource.Resource
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.Rewards
import com.alvarix.model.TimeSlot
import com.alvarix.ui.common_widget.toNonNullString
import com.google.gson.Gson
import i3.r_2

// Runs once the restaurant opening check is done: either picks the order type, first slot and
// first date for the cart, or shows the "closed" message.
private fun onRestaurantOpeningChecked(
    model: CartViewModel,
    savedOrderType: String?,
    closeMessage: MutableState<String>,
    closedAlert: MutableState<Boolean>,
    applySavedOrderType: MutableState<Boolean>,
    openingChecked: MutableState<Boolean>,
    refreshState: MutableState<Boolean>,
    isClosed: Boolean,
    order_type: String,
    deliveryEnabled: Boolean,
    collectionEnabled: Boolean,
) {
    if (!isClosed && order_type.toNonNullString() != "") {
        if (order_type.toNonNullString() != "") {
            model.showDateUI.value = true
            model.enableDelivery.value = deliveryEnabled
            model.enableCollection.value = collectionEnabled
            // The saved order type is applied only once: clearing the flag below means later
            // checks fall back to the enable rules that follow.
            if (readFlag45(applySavedOrderType) && savedOrderType.toNonNullString() != ""
                && !savedOrderType.equals("not_selected", true)
            ) {
                // Any saved value other than "delivery" or "pickup" leaves the click flags and
                // order type as they were, but still ends first-time handling.
                if (savedOrderType == "delivery") {
                    model.deliveryClicked.value = true
                    model.collectionClicked.value = false
                    model.orderType.value = "delivery"
                } else if (savedOrderType == "pickup") {
                    model.collectionClicked.value = true
                    model.deliveryClicked.value = false
                    model.orderType.value = "pickup"
                }
                model.isOpenFirstTime.value = false
                writeFlag46(applySavedOrderType, false)
            } else if (model.enableDelivery.value && !model.enableCollection.value) {
                model.deliveryClicked.value = true
                model.collectionClicked.value = false
                model.orderType.value = "delivery"
            } else if (model.enableCollection.value && !model.enableDelivery.value) {
                model.collectionClicked.value = true
                model.deliveryClicked.value = false
                model.orderType.value = "pickup"
            } else if (model.isOpenFirstTime.value) {
                model.deliveryClicked.value = true
                model.orderType.value = "delivery"
                model.isOpenFirstTime.value = false
            }
            // A slot the user already picked wins over the timetable's first slot. The fallback
            // needs selectedTimeSlot to be non-null, or the !! throws.
            model.firstSlot.value = if (model.enableDelivery.value && model.deliveryClicked.value) {
                if (model.selectedDeliverySlot.value.toNonNullString() != "") {
                    model.selectedDeliverySlot.value.toNonNullString()
                } else {
                    getFirstSlot(model.selectedTimeSlot.value!!.delivery, model)
                }
            } else if (model.enableCollection.value && model.collectionClicked.value) {
                if (model.selectedPickupSlot.value.toNonNullString() != "") {
                    model.selectedPickupSlot.value.toNonNullString()
                } else {
                    getFirstSlot(model.selectedTimeSlot.value!!.pickup, model)
                }
            } else {
                ""
            }
            // Same priority as the slot: an already picked date first, then the first date in the
            // timetable.
            model.firstDate.value = if (model.enableDelivery.value && model.deliveryClicked.value) {
                if (model.selectedDeliveryDate.value.toNonNullString() != "") {
                    model.selectedDeliveryDate.value.toNonNullString()
                } else {
                    getFirstDate(model.selectedTimeSlot.value!!.delivery)
                }
            } else if (model.enableCollection.value && model.collectionClicked.value) {
                if (model.selectedPickupDate.value.toNonNullString() != "") {
                    model.selectedPickupDate.value.toNonNullString()
                } else {
                    getFirstDate(model.selectedTimeSlot.value!!.pickup)
                }
            } else {
                ""
            }
            // Totals are worked out only once an order type exists. With a voucher applied, the
            // voucher is validated again instead of running the plain calculation.
            if (model.orderType.value.toNonNullString() != "") {
                if (model.voucherApplied.value) {
                    model.validateVoucher(false)
                } else {
                    model.cartCalculations()
                }
            }
        } else {
            model.showDateUI.value = false
            model.enableDelivery.value = false
            model.enableCollection.value = false
            model.deliveryClicked.value = false
            model.collectionClicked.value = false
        }
    } else {
        // A closed restaurant clears the order type, so nothing is priced for it. The message
        // needs restaurant to be loaded, or the !! throws.
        model.enableDelivery.value = false
        model.enableCollection.value = false
        model.orderType.value = ""
        model.showDateUI.value = false
        writeFlag40(
            closeMessage,
            "Unfortunately, ${model.restaurant.value!!.restaurant_name} is currently closed"
        )
        writeFlag67(closedAlert, true)
    }
    // Clearing the request flag keeps the opening check from running again until it is asked for
    // anew.
    model.validateRestaurantOpening.value = false
    writeFlag83(openingChecked, true)
    writeFlag58(refreshState, true)
}

private fun readFlag13(state: MutableState<Boolean>): Boolean = state.value

// Receives the basket items; an empty basket may send the user back and clears the saved restaurant.
private fun onCartItemsLoaded(
    model: CartViewModel,
    pageName: String?,
    navController: r_2?,
    context: Context?,
    cartChanged: MutableState<Boolean>,
    refreshState: MutableState<Boolean>,
    uploadReady: MutableState<Boolean>,
    cartEmpty: MutableState<Boolean>,
    navigatedBack: MutableState<Boolean>,
    emptyBasketShown: MutableState<Boolean>,
    cartCount: MutableIntState,
    cartItem: ArrayList<CartItem>,
) {
    // Clearing first means the list holds only the latest load, with no duplicates from earlier
    // loads.
    model.cartItems.clear()
    if (cartItem.size > 0) {
        model.cartItems.addAll(cartItem)
        if (model.loggedInUser != null) {
            // The upload array is only built for a logged-in user. Guests keep whatever upload
            // array was there before.
            genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
                onCartUploadArrayReady(model, uploadArray)
            }
        }
        writeFlag61(cartChanged, true)
        writeFlag58(refreshState, false)
        writeFlag86(uploadReady, true)
    } else {
        writeFlag55(cartEmpty, true)
        // Going back happens at most once, and only from the home or menu page. The navigatedBack
        // flag stops repeat pops on later empty loads.
        if ((pageName == "HOME_PAGE" || pageName == "RESTAURANT_MENU_PAGE")
            && !readFlag10(navigatedBack)
        ) {
            writeFlag11(navigatedBack, true)
            navController?.r()
        }
        writeFlag89(emptyBasketShown, true)
        // An empty basket has no restaurant, so the saved order restaurant is dropped.
        MyApp.ourInstance.myPreferences.deleteOrderRestaurant()
    }
    // The count comes from cartCount, not from cartItems, and is sent as a string under "COUNT".
    // It is sent for empty baskets too.
    if (context != null) {
        Log.e("TAG", "OnlineOrderBasket: cartCount  " + readCount28(cartCount))
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("CART_COUNT").putExtra("COUNT", readCount28(cartCount).toString()))
    }
}

private fun onCartUploadArrayReady(model: CartViewModel, uploadArray: ArrayList<CartItem>) {
    // Clearing first replaces the previous upload array instead of adding to it.
    model.uploadCartArray.clear()
    model.uploadCartArray.addAll(uploadArray)
}

private fun onCartItemUpdated(
    model: CartViewModel,
    updatingState: MutableState<Boolean>,
    updateSuccess: MutableState<Boolean>,
    uploadReady: MutableState<Boolean>,
    cartChanged: MutableState<Boolean>,
    item: CartItem,
) {
    Log.e("AcartBefore::", Gson().toJson(model.cartItems))
    writeFlag14(updatingState, false)
    writeFlag17(updateSuccess, true)
    // replaceAll keeps each item's position. If no id matches, the updated item is not added.
    model.cartItems.replaceAll { keepUpdatedItem(item, it) }
    Log.e("AcartBefore::", Gson().toJson(model.cartItems))
    if (model.loggedInUser != null) {
        genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
            onUpdatedUploadArrayReady(model, uploadArray = uploadArray, uploadReady = uploadReady)
        }
    }
    writeFlag61(cartChanged, true)
}

// Swaps in the updated item where the cart item ids match.
private fun keepUpdatedItem(item: CartItem, it: CartItem): CartItem {
    if (it.cartItemId == item.cartItemId) {
        return item
    }
    return it
}

private fun onUpdatedUploadArrayReady(
    model: CartViewModel,
    uploadReady: MutableState<Boolean>,
    uploadArray: ArrayList<CartItem>,
) {
    model.uploadCartArray.clear()
    model.uploadCartArray.addAll(uploadArray)
    writeFlag86(uploadReady, true)
}

// A null item means the item was removed from the basket.
private fun onCartItemDeleteResult(
    model: CartViewModel,
    deleteDialog: MutableState<Boolean>,
    refreshState: MutableState<Boolean>,
    updateSuccess: MutableState<Boolean>,
    uploadReady: MutableState<Boolean>,
    cartChanged: MutableState<Boolean>,
    item: CartItem?,
) {
    writeFlag20(deleteDialog, false)
    // With a null item the local list is left alone, and a refresh reloads the basket instead.
    if (item == null) {
        writeFlag58(refreshState, true)
        writeFlag17(updateSuccess, true)
    } else {
        Log.e("DcartBefore::", Gson().toJson(model.cartItems))
        if (!model.cartItems.isEmpty()) {
            // Items with other ids are kept unchanged. An item whose id is not in the list is not
            // added.
            model.cartItems.replaceAll { keepChangedItem(item, it) }
        }
        if (model.loggedInUser != null) {
            genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
                onChangedUploadArrayReady(model, uploadArray = uploadArray, uploadReady = uploadReady)
            }
        }
    }
    writeFlag61(cartChanged, true)
}

// Swaps in the changed item where the cart item ids match.
private fun keepChangedItem(item: CartItem, it: CartItem): CartItem {
    if (it.cartItemId == item.cartItemId) {
        return item
    }
    return it
}

private fun onChangedUploadArrayReady(
    model: CartViewModel,
    uploadReady: MutableState<Boolean>,
    uploadArray: ArrayList<CartItem>,
) {
    model.uploadCartArray.clear()
    model.uploadCartArray.addAll(uploadArray)
    writeFlag86(uploadReady, true)
}

internal fun writeFlag14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onSheetDismissed(state: MutableState<Boolean>) {
    writeFlag64(state, false)
}

private fun onTimeSlotSelected(model: CartViewModel, slotChosen: MutableState<Boolean>, selectedSlot: TimeSlot) {
    // The slot is stored per order type. Pickup stores it in selectedSlot, delivery in
    // selectedSlotDelivery. With no order type, only the shown date and slot change.
    if (model.orderType.value == "delivery") {
        model.selectedDeliveryDate.value = selectedSlot.day.toNonNullString()
        model.selectedDeliverySlot.value = selectedSlot.time.toNonNullString()
        model.selectedSlotDelivery.value = selectedSlot
    } else if (model.orderType.value == "pickup") {
        model.selectedPickupDate.value = selectedSlot.day.toNonNullString()
        model.selectedPickupSlot.value = selectedSlot.time.toNonNullString()
        model.selectedSlot.value = selectedSlot
    }
    model.firstDate.value = selectedSlot.day.toNonNullString()
    model.firstSlot.value = selectedSlot.time.toNonNullString()
    // Totals are worked out again after the new slot is stored, so they use the current choice.
    model.cartCalculations()
    writeFlag92(slotChosen, true)
}

private fun readResource144(state: State<Resource?>): Resource? = state.value

// A null reward clears the redeemed amount and hides the rewards.
private fun onRewardsPicked(model: CartViewModel, rewardsSheet: MutableState<Boolean>, rewards: Rewards?) {
    writeFlag80(rewardsSheet, false)
    if (rewards != null) {
        model.appliedRewards.value = rewards
        model.applyRewards()
    } else {
        // The redeemed amount is reset to zero so no old reward stays in the totals.
        model.cartRedeem.value = 0.0f
        model.showRewards.value = false
    }
}

private fun onDialogClosed(
    model: CartViewModel,
    dialogState: MutableState<Boolean>,
    updateSuccess: MutableState<Boolean>,
    refreshState: MutableState<Boolean>,
    value: Boolean,
) {
    writeFlag34(dialogState, false)
    // updateSuccess is set only when a restaurant with a positive id is loaded. The refresh below
    // always happens.
    if (model.restaurant.value != null && model.restaurant.value!!.id > 0) {
        writeFlag17(updateSuccess, true)
    }
    writeFlag58(refreshState, true)
}

private fun readFlag16(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag17(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag19(state: MutableState<Boolean>): Boolean = state.value

internal fun writeItem2(state: MutableState<CartItem?>, item: CartItem?) {
    state.value = item
}

internal fun writeFlag20(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readFlag22(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag23(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount25(state: MutableIntState): Int = state.intValue

private fun writeCount26(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun readCount28(state: MutableIntState): Int = state.intValue

internal fun writeCount29(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun readText31(state: MutableState<String>): String = state.value

private fun readFlag33(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag34(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
