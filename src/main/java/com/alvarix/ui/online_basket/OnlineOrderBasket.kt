package com.alvarix.ui.online_basket

import android.content.Context
import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import state.observeState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantCategoryObject
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import S0.b0_2
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.ui.menu.getAllInvalidCartItems
import com.alvarix.utils.format
import com.alvarix.utils.formatMili
import com.alvarix.utils.getDeliveryDate
import com.google.gson.Gson
import f1.p_2
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import com.alvarix.model.Rewards
import com.alvarix.model.TimeSlot
import i3.r_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import resource.Status
import com.alvarix.model.TimeSlots
import com.alvarix.model.UploadCartItems
import com.alvarix.utils.formatDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Starts the detail request once and passes each resource state to onApiResult. A null result
 * means the request failed or ended in an unrecognized status.
 */
@Composable
fun FetchRestaurantDetail(
    restaurantResponse: BaseViewModel,
    restaurantId: String,
    myPreferences: MyPreferences,
    onApiResult: (Restaurant?) -> Unit,
) {
    val restaurantDetailResource by restaurantResponse.fetchRestaurantDetail.observeState()
    // These stay empty when no postcode is saved, so the request goes out without coordinates.
    var lat = ""
    var long = ""
    if (myPreferences.currentPostcode != null) {
        lat = toNonNullString(myPreferences.currentPostcode!!.latitude)
        long = toNonNullString(myPreferences.currentPostcode!!.longitude)
    }
    // Keyed on Unit, so the request fires only when this enters composition. A new restaurantId
    // does not trigger a refetch.
    LaunchedEffect(Unit) {
        restaurantResponse.fetchRestaurantDetailApi(
            restaurantId,
            if (myPreferences.loggedInUser != null) myPreferences.loggedInUser?.id!!.toString() else "",
            lat,
            long
        )
    }
    // The resource is null until the first emission, so nothing is reported before then. This
    // block runs during composition, so onApiResult may be called again with the same result on a
    // recomposition.
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as Restaurant?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            // No callback while loading, so the caller keeps its previous state until a final
            // status arrives.
            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}

@Composable
fun FetchRestaurantMenuCategory(
    categoryResponse: BaseViewModel,
    restaurantId: String,
    onApiResult: (data: ArrayList<RestaurantCategoryObject?>?) -> Unit,
) {
    val restaurantDetailResource by categoryResponse.menuCategory.observeState()
    // Like the detail fetch, this runs once, and a new restaurantId does not trigger a refetch.
    LaunchedEffect(Unit) {
        categoryResponse.callRestaurantMenuDetails(restaurantId, "")
    }
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as ArrayList<RestaurantCategoryObject?>?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}

@Composable
fun FetchTimeSlots(
    timeSlotsResponse: BaseViewModel,
    restaurantId: String,
    date: String,
    onApiResult: (data: TimeSlotResponse?) -> Unit,
) {
    val timeSlotResource by timeSlotsResponse.timeSlots.observeState()
    // This runs once, so a changed date or restaurantId does not trigger a refetch.
    LaunchedEffect(Unit) {
        timeSlotsResponse.getTimeSlots(
            restaurantId,
            date
        )
    }
    timeSlotResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as TimeSlotResponse?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}

// Builds the request parameters for the offer check; returns an empty map if anything fails.
fun generateOfferCheckParams(model: CartViewModel?): HashMap<String, String> {
    // Any exception inside, such as a null model, a non-numeric res_id or missing restaurant
    // coordinates, yields an empty map rather than a partial one.
    try {
        var customerFirstUser = "Yes"
        val customerId = model!!.customerId.value
        // When a user is logged in but a field is null, the string template produces the text
        // "null", not an empty string. The same applies to phone, name and first_user.
        val customerEmail: String = if (model.loggedInUser != null) {
            "${model.loggedInUser?.username}"
        } else ""
        val customerPhone: String = if (model.loggedInUser != null) {
            "${model.loggedInUser?.phone_number}"
        } else ""
        val customerName: String = if (model.loggedInUser != null) {
            "${model.loggedInUser?.first_name}"
        } else ""
        if (model.loggedInUser != null) {
            customerFirstUser = "${model.loggedInUser?.first_user}"
        }
        // toInt() throws on a non-numeric id, which leads to the empty-map result.
        val restaurantId = model.res_id.value.toInt()
        val sourceLatitude = model.restaurant.value?.sourcelatitude
        val sourceLongitude = model.restaurant.value?.sourcelongitude
        var deliveryCharge = ""
        var driverTip = ""
        var deliveryInstructions = ""
        var assoon = ""
        // The delivery_time sent is the current clock time, not the selected slot.
        val orderTime = formatMili(System.currentTimeMillis(), "hh:mm a")!!

        var offer_amount = "0"
        var offer_percentage = "0"
        var belmeZa = ""

        val voucherCode = ""

        val voucherAmount = "0.0"
        val voucherPercentage = "0.0"
        val orderSubTotal = format(model.cartSubtotal.value)
        val payment_status = "NP"
        val payment_method = ""
        val cardId = ""
        val payment_wallet = "No"
        val paid_full = "No"
        val split_payment = "No"
        val wallet_amount = ""
        val transaction_id = ""
        val paymentID = ""
        val paymentToken = ""
        val order_point = ""
        var reward_used = "Y"
        val spent_point = ""
        val reward_offer = ""
        val reward_offer_percentage = ""
        val failed_reason = ""
        val status = "Pending"
        val type = "Android"
        val delivery_date = getDeliveryDate(model.firstDate.value)
        val preparation = ""
        val order_description = ""
        val dont_bell = "0"
        val dont_cutlery = "0"
        val is_favourite = "0"
        val order_grand_total = format(model.cartTotal)
        var first_user = customerFirstUser
        var destination_latitude = ""
        var destination_longitude = ""
        var flat_no = ""
        var address = ""
        var charity_message = ""
        var charity_amount = "0"
        var tax_percentage = "0"
        var tax_amount = "0"
        val service_charge = ""


        val parms = HashMap<String, String>()
        parms.put("customer_id", customerId)
        parms.put("restaurant_id", restaurantId.toString())
        parms.put("customer_email", customerEmail)
        parms.put("customer_phone", customerPhone)
        parms.put("customer_name", customerName)
        // Both coordinates are required here. A null restaurant or coordinate throws and ends in
        // the empty map.
        parms.put("source_latitude", sourceLatitude!!)
        parms.put("source_longitude", sourceLongitude!!)
        parms.put("first_user", first_user)
        parms.put("destination_latitude", destination_latitude)
        parms.put("destination_longitude", destination_longitude)
        parms.put("flat_no", flat_no)
        parms.put("address", address)
        // Any order type other than "delivery" or "pickup" leaves order_type out of the map
        // entirely.
        if (model.orderType.value == "delivery") {
            parms.put("order_type", "delivery")
        } else if (model.orderType.value == "pickup") {
            parms.put("order_type", "pickup")
        }
        parms.put("delivery_charge", deliveryCharge)
        parms.put("driver_tip", driverTip)
        parms.put("delivery_instruction", deliveryInstructions)
        parms.put("assoonas", assoon)
        parms.put("delivery_time", orderTime)
        parms.put("order_description", order_description)
        parms.put("delivery_date", delivery_date.toNonNullString())
        parms.put("offer_amount", offer_amount)
        parms.put("offer_percentage", offer_percentage)
        parms.put("day_offer", belmeZa)
        parms.put("tax_percentage", tax_percentage)
        parms.put("tax_amount", tax_amount)
        parms.put("service_charge", service_charge)
        parms.put("voucher_code", voucherCode)
        parms.put("voucher_amount", voucherAmount)
        parms.put("voucher_percentage", voucherPercentage)
        parms.put("order_sub_total", orderSubTotal)
        parms.put("payment_status", payment_status)
        parms.put("payment_method", payment_method)
        parms.put("card_id", cardId)
        parms.put("payment_wallet", payment_wallet)
        parms.put("paid_full", paid_full)
        parms.put("split_payment", split_payment)
        parms.put("wallet_amount", wallet_amount)
        parms.put("transaction_id", transaction_id)
        parms.put("paymentID", paymentID)
        parms.put("paymentToken", paymentToken)
        parms.put("order_point", order_point)
        parms.put("reward_used", reward_used)
        parms.put("spent_point", spent_point)
        parms.put("reward_offer", reward_offer)
        parms.put("reward_offer_percentage", reward_offer_percentage)
        parms.put("failed_reason", failed_reason)
        parms.put("status", status)
        parms.put("type", type)
        parms.put("preparation", preparation)
        parms.put("dont_bell", dont_bell)
        parms.put("dont_cutlery", dont_cutlery)
        parms.put("is_favourite", is_favourite)
        parms.put("order_grand_total", order_grand_total)
        parms.put("charity_message", charity_message)
        parms.put("charity_amount", charity_amount)
        // The cart goes as a single JSON string under "carts", not as separate parameters.
        val jsonString = Gson().toJson(model.uploadCartArray)
        parms.put("carts", jsonString)
        return parms
    } catch (e: Exception) {
        e.printStackTrace()
        return HashMap()
    }
}

suspend fun isValidOrder(
    model: CartViewModel?,
    context: Context,
    currency: String,
    database: AppDatabase,
    invalidCartItems: p_2<CartItem>,
    dialogMessage: b0_2<String>,
    showCloseRestaurantDialog: b0_2<Boolean>,
    showInvalidCartItemsDialog: b0_2<Boolean>,
    isLoading: b0_2<Boolean>,
    showOfferNotFulfillDialog: b0_2<Boolean>,
): Boolean {
    // A null model or restaurant fails silently, with no dialog or toast.
    if (model?.restaurant?.value == null) return false
    // An empty order type is treated as the restaurant being closed.
    if (model.orderType.value.toNonNullString() == "") {
        dialogMessage.value =
            "Unfortunately, ${model.restaurant.value!!.restaurant_name} is currently closed"
        showCloseRestaurantDialog.value = true
        return false
    } else if (model.orderType.value == "delivery") {
        // The minimum order applies only to delivery. A subtotal exactly equal to the minimum
        // passes.
        if (model.restaurant.value!!.minimum_order > model.cartSubtotal.value) {
            context.showCustomToast("Minimum order value is $currency ${format(
                model.restaurant.value!!.minimum_order
            )}")
            return false
        }
    }
    // firstSlot is force-unwrapped, so a null slot throws here. This function does not catch it.
    if (model.firstSlot!!.value.toNonNullString() == "") {
        if (model.orderType.value == "delivery") {
            context.showCustomToast("Please select delivery slot")
        } else {
            context.showCustomToast("Please select collection slot")
        }
        return false
    }

    val invalidItems = getAllInvalidCartItems(
        database = database,
        orderType = model.orderType.value
    )
    // The shared list is cleared before filling, so it holds only this run's invalid items.
    if (invalidItems.isNotEmpty()) {
        showInvalidCartItemsDialog.value = true
        isLoading.value = false
        invalidCartItems.clear()
        invalidCartItems.addAll(invalidItems)
        return false
    }

    //this is for free item
    if (!model.voucherApplied.value && model.multiplePriceOfferApplied.value && !model.multiplPriceOfferApplicable.value) {
        // With no applied offer object, the free-item check is skipped and the order passes.
        if (model.appliedPriceOffer.value != null) {
            var freeQuantity = 0
            if (model.freeItems.size > 0) {
                for (freeItem in model.freeItems) {
                    freeQuantity += freeItem.quantity
                }
            }
            // The total free quantity must match offerQuantity exactly. For example, offerQuantity
            // 2 with one free item of quantity 1 gives 1 ≠ 2, so the dialog shows. No free items
            // gives 0.
            if (freeQuantity != (model.appliedPriceOffer.value!!.offerQuantity)) {
                showOfferNotFulfillDialog.value = true
                return false
            }
        }
    }
    return true
}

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

@Composable
fun RestaurantCloseDialog(
    height: Dp,
    modifier: Modifier = Modifier,
    message : String,
    buttonText : String = "Okay",
    iconRes : Int = R.drawable.ic_closed,
    onDismiss : () -> Unit = {},
    onConfirm : (Boolean) -> Unit = {},
) {
    // Back or an outside tap calls onDismiss; only the button reaches onConfirm.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Column(
            modifier = modifier.padding(start = 50.dp, end = 50.dp)
        ) {
            // The caller's height fixes the card size, so the message must fit within it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .skeletonTemplateDesign()
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        modifier = Modifier
                            .size(65.dp)
                            .padding(SMALL_SPACING),
                        painter = painterResource(id = iconRes),
                        contentDescription = null
                    )
                    Text(
                        textAlign = TextAlign.Center,
                        modifier =
                        Modifier.padding(NORMAL_SPACING), text = message,
                        style = TextStyle(
                            fontSize = 20.sp,
                            lineHeight = 28.sp,
                            textAlign = TextAlign.Center,
                            fontFamily = FontFamily(Font(R.font.sf_pro_text_semibold)),
                            fontWeight = FontWeight(400),
                            color = TEXT_COLOR,
                            letterSpacing = 0.5.sp,
                        )
                    )
                    Row {
                        AppButton(
                            modifier = Modifier.weight(1f).padding(SMALL_SPACING),
                            content = buttonText,
                            color = PRIMARY_COLOR,
                            textColor = Color.White,
                            onClick = { onConfirm.invoke(true)}
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun UpdateCurrentAddress(
    selectedAddressModel: AddressModel?,
    selectedPostcode: Postcode?,
    addressModel: AddressModel?,
    onResult: (AddressModel?, String) -> Unit
) {
    var addressStr = ""
    // The address string is built from selectedAddressModel when one is given, otherwise from
    // addressModel. With both null the string stays empty.
    val addressModelSelected = if (selectedAddressModel == null) {
        // User has not manually selected an address
        if (addressModel != null) {
            // Parts are joined with ", ": flatNo "12", address "High St", zipcode "AB1" gives "12,
            // High St, AB1".
            addressStr = addressStr + "${addressModel.flatNo}, "
            addressStr = addressStr + "${addressModel.address}, "
            addressStr = addressStr + "${addressModel.zipcode}"
        }
        addressModel
    } else {
        // User has manually selected an address
        addressStr = addressStr + "${selectedAddressModel.flatNo}, "
        addressStr = addressStr + "${selectedAddressModel.address}, "
        addressStr = addressStr + "${selectedAddressModel.zipcode}"
        null
    }
    // The callback runs on every recomposition, not only when the inputs change.
    onResult(addressModelSelected, addressStr)
}

@Composable
fun UploadCartOnline(uploadCartResponse: BaseViewModel, customerId: String, cartItems: String, onApiResult: () -> Unit) {
    val uploadCartModel by uploadCartResponse.uploadCart.collectAsState()
    // Keyed on a constant, so the upload starts once when this enters composition; recomposing
    // with new customerId or cartItems does not send it again.
    LaunchedEffect(key1 = true) {
        uploadCartResponse.uploadCartItems(customerId, cartItems,)
    }

    uploadCartModel?.let {
        when (it.status) {
            // Nothing is reported while loading; the caller waits for SUCCESS or ERROR.
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                onApiResult.invoke()
                // The model is cleared only after onApiResult has run.
                uploadCartResponse.clearUploadCartModel()
            }
            // Success and error both end in the same onApiResult call, so the caller cannot tell
            // them apart from this callback.
            Status.ERROR -> {
                onApiResult.invoke()
                uploadCartResponse.clearUploadCartModel()
            }
            else -> {}
        }
    }
}

@Composable
fun decrementItemQuantity(
    context: Context,
    selectedCartItem: CartItem,
    appDatabase: AppDatabase?,
    onUpdateItem: (CartItem?) -> Unit
) {
    LaunchedEffect(selectedCartItem) {
        // Reloads the row so the decrement uses the stored quantity rather than the possibly stale
        // copy that was passed in.
        val cartItem = withContext(Dispatchers.IO) { loadCartItem(appDatabase, selectedCartItem) }
        // check cartItem still exist or not
        cartItem ?: run {
            showCustomToast(context, "Item already removed")
            return@LaunchedEffect
        }

        var updateCode = 1
        var addIntoSamePosition = false
        cartItem?.let {
            // Only an item with more than one unit is decremented in place, with code 2. Otherwise
            // code 1 is sent and the callback gets null instead of the item.
            if (it.quantity > 1 && selectedCartItem.quantity != 0) {
                updateCode = 2
                it.quantity = it.quantity - 1
                // The total is recomputed from the new quantity. For example, quantity 3 becomes
                // 2, and with a menu_price of 5.0 and an addon_price of 1.5 the total is 2 * 6.5 =
                // 13.0.
                it.total = it.quantity * (it.menu_price + (it.addon_price))
                addIntoSamePosition = true
            }
        }

        withContext(Dispatchers.IO) {
            updateCartItemInDatabase(appDatabase, updateCode, cartItem)
        }

        if (addIntoSamePosition) onUpdateItem(cartItem) else onUpdateItem(null)
    }
}

fun genrateUploadCartArray(cartItems: f1.p_2<CartItem>, customerId: Int, onResult: (ArrayList<UploadCartItems>) -> Unit) {
    val uploadCartItems: ArrayList<UploadCartItems> = ArrayList()
    for (item in cartItems) {
        val uploadCartItem: UploadCartItems = UploadCartItems()
        if (item.addon_name.toNonNullString() != "") {
            // Size comes first, then a comma, then the addons, so "Large" and "Cheese" give
            // "Large,Cheese".
            uploadCartItem.subaddons_name = buildString {
                if (item.menu_size.toNonNullString() != "") {
                    append(item.menu_size)
                    append(",")
                }
                append(item.addon_name)
            }
        } else if (item.menu_size.toNonNullString() != "") {
            uploadCartItem.subaddons_name = item.menu_size
        } else {
            // Both are blank here, so addon_name is passed on unchanged.
            uploadCartItem.subaddons_name = item.addon_name
        }

        uploadCartItem.menu_price = item.menu_price
        uploadCartItem.menu_id = item.menu_id

        uploadCartItem.menu_name = item.menu_name
        uploadCartItem.quantity = item.quantity
        uploadCartItem.restaurant_id = item.res_id
        uploadCartItem.total_price = item.total
        uploadCartItem.customer_id = customerId
        uploadCartItems.add(uploadCartItem)
    }
    // An empty input never invokes the callback.
    if (uploadCartItems.size > 0) onResult(uploadCartItems)
}

private fun getFirstDate(timeSlots: TimeSlots?): String {

    timeSlots ?: return "Closed"
    var dateArray: String? = null

    if ("${timeSlots.today}".toNonNullString() != "") {
        dateArray = "Today"
        return dateArray
    } else if (timeSlots.tomorrow.toNonNullString() != "") {
        dateArray = "Tomorrow"
        return dateArray
    } else if (timeSlots.dayaftertomorrow.toNonNullString() != "")  {
        dateArray = "Day After Tomorrow"
        return dateArray
    }
    return "Closed"
}

private fun getFirstSlot(timeSlots: TimeSlots?, model: CartViewModel?): String {
    timeSlots ?: return "Closed"
    var timeArray: String? = null

    if ("${timeSlots.today}".toNonNullString() != "") {
        val items = timeSlots.today!!.split(",").toTypedArray()
        // An open restaurant is offered "ASAP" instead of its first listed slot for today.
        if(model?.restaurant?.value?.currentStatus?.equals("Open") == true){
            return "ASAP"
        }
        // Takes the first comma-separated entry, so "a,b" gives "a".
        timeArray = items[0]
        Log.e("TAG", "BasketFirstSlot: ${timeArray}")
        return timeArray
    }
    // Tomorrow is used only when today is blank, and the day after only when tomorrow is blank
    // too.
    if (timeSlots.tomorrow.toNonNullString() != "") {
        val items = timeSlots.tomorrow!!.split(",").toTypedArray()
        if (items.isNotEmpty()) {
            timeArray = items[0]
            val currentDate = java.util.Calendar.getInstance()
            currentDate.add(java.util.Calendar.DATE, 1)
            return timeArray
        }
    }
    else if (timeSlots.dayaftertomorrow.toNonNullString() != "") {

        val items = timeSlots.dayaftertomorrow!!.split(",").toTypedArray()
        if (items.isNotEmpty()) {
            timeArray = items[0]
            val currentDate = java.util.Calendar.getInstance()
            currentDate.add(java.util.Calendar.DATE, 2)

            String.format(
                "%s",
                currentDate.get(java.util.Calendar.DATE),
                (currentDate.get(
                    java.util.Calendar.MONTH
                ) + 1),
                currentDate.get(java.util.Calendar.YEAR),
                formatDate(timeArray, "hh:mm a", "HH:mm")
            )
            return timeArray!!
        }
    }


    return "Closed"
}
