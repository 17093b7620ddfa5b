/*
 * Drives the online order basket screen. Small composables wrap BaseViewModel LiveData requests:
 * each starts its call once and reports the settled result through a callback. OnlineOrderBasket
 * keeps many remembered flags, and most flags, while true, compose one step whose callback clears
 * that flag and raises the next. The main chain is restaurant detail, then menu and time slots,
 * then the opening check, then the cart reload from AppDatabase, then the cart total, then the
 * offer check, then rewards. CartViewModel holds the shared order state: order type, slots, dates,
 * cart items and upload array. The private helpers outside the screen write the MutableState
 * objects it hands them.
 */
package com.alvarix.ui.online_basket

import android.content.Context
import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.livedata.observeAsState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.Restaurant
import com.alvarix.model.MenuItem
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import com.alvarix.ui.common_widget.format
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.ui.menu.getAllInvalidCartItems
import com.alvarix.utils.format
import com.alvarix.utils.formatMili
import com.alvarix.utils.getDeliveryDate
import com.google.gson.Gson
import androidx.compose.runtime.snapshots.SnapshotStateList
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import com.alvarix.model.Rewards
import com.alvarix.model.TimeSlot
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import com.alvarix.model.TipModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.getCartCharges
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.menu.addItemToCart
import com.alvarix.ui.time_slots.TimeSlotsDialog
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.currentDate
import kotlinx.coroutines.launch

/**
 * Composed only while the caller's flag is raised. While the observed resource is settled,
 * onApiResult runs again on each recomposition, so the caller clears its flag inside the callback
 * to take this call out of composition. ERROR shows the message as a toast before reporting null.
 * Any other non-loading status reports null first and then shows the toast.
 */
@Composable
fun FetchRestaurantDetail(
    restaurantResponse: BaseViewModel,
    restaurantId: String,
    myPreferences: MyPreferences,
    onApiResult: (Restaurant?) -> Unit,
) {
    // observeAsState starts from the LiveData's current value. A resource left by an earlier
    // request through the same BaseViewModel is therefore handled on the first composition, before
    // the new request answers.
    val restaurantDetailResource by restaurantResponse.fetchRestaurantDetail.observeAsState()
    // The coordinates stay empty strings when no postcode is saved in preferences, and they are
    // sent that way.
    var lat = ""
    var long = ""
    if (myPreferences.currentPostcode != null) {
        lat = myPreferences.currentPostcode!!.latitude.toNonNullString()
        long = myPreferences.currentPostcode!!.longitude.toNonNullString()
    }
    // Keyed on Unit, so the request is sent once each time this composable enters composition, not
    // on recomposition.
    LaunchedEffect(Unit) {
        // Guests send an empty customer id. Logged-in users send their numeric id as text.
        restaurantResponse.fetchRestaurantDetailApi(
            restaurantId,
            if (myPreferences.loggedInUser != null) myPreferences.loggedInUser?.id!!.toString() else "",
            lat,
            long
        )
    }
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data)
            }

            ResourceStatus.ERROR -> {
                // LocalContext.current is read here during composition. That works because this
                // branch runs inside the composable body, not inside a callback.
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

/**
 * Follows the same pattern as FetchRestaurantDetail. The request passes the restaurant id and an
 * empty second argument, and the result arrives as a list of menu categories.
 */
@Composable
fun FetchRestaurantMenuCategory(
    categoryResponse: BaseViewModel,
    restaurantId: String,
    onApiResult: (data: ArrayList<MenuItem?>?) -> Unit,
) {
    val restaurantDetailResource by categoryResponse.menuCategory.observeAsState()
    LaunchedEffect(Unit) {
        categoryResponse.callRestaurantMenuDetails(restaurantId, "")
    }
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                // The cast expects the resource to hold an ArrayList of MenuItem entries. The
                // screen flattens each category's menu into one list.
                onApiResult(it.data as ArrayList<MenuItem?>?)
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

/**
 * The date string is sent unchanged. The screen passes today's date in yyyy-MM-dd form, taken when
 * it first composed.
 */
@Composable
fun FetchTimeSlots(
    timeSlotsResponse: BaseViewModel,
    restaurantId: String,
    date: String,
    onApiResult: (data: TimeSlotResponse?) -> Unit,
) {
    val timeSlotResource by timeSlotsResponse.timeSlots.observeAsState()
    LaunchedEffect(Unit) {
        timeSlotsResponse.getTimeSlots(
            restaurantId,
            date
        )
    }
    timeSlotResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data)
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

/**
 * Loads the restaurant's default delivery instructions for the order type and hands them to
 * onApiResult; null when the request fails.
 */
@Composable
fun FetchCheckoutMessage(
    checkoutMessageResponse: BaseViewModel,
    restaurantId: String,
    orderType: String?,
    onApiResult: (data: ArrayList<DefaultInstructions>?) -> Unit,
) {
    val checkoutMessageResource by checkoutMessageResponse.checkoutMessage.observeAsState()
    // Like the other fetches, this runs once, and a new order type does not trigger a refetch.
    LaunchedEffect(Unit) {
        checkoutMessageResponse.getCheckoutMessage(restaurantId, orderType.toNonNullString())
    }
    checkoutMessageResource?.let {
        when (it.status) {
            // Unlike the other fetches, a failure here is quiet: ERROR and any other non-loading
            // status pass null without a toast. SUCCESS may also pass null if the resource carries
            // no data.
            ResourceStatus.SUCCESS -> onApiResult(it.data)
            ResourceStatus.LOADING -> {}
            else -> onApiResult(null)
        }
    }
}

// Builds the request parameters for the offer check; returns an empty map if anything fails.
fun generateOfferCheckParams(model: CartViewModel?): HashMap<String, String> {
    // The !! on model, on the restaurant's source coordinates and on the formatted time all throw
    // on null. The catch below turns any such failure into an empty map, so the offer check
    // request can go out with no fields.
    try {
        // Guests are sent as first-time users with "Yes". For logged-in users the stored
        // first_user value is sent as text.
        var customerFirstUser = "Yes"
        val customerId = model!!.customerId.value
        // String templates turn a null field into the text "null". A logged-in user with no
        // username therefore sends that word rather than an empty string.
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
        // res_id is the restaurant id the screen read from the stored cart rows, not the
        // restaurant detail object.
        val restaurantId = model.res_id.value
        val sourceLatitude = model.restaurant.value?.sourcelatitude
        val sourceLongitude = model.restaurant.value?.sourcelongitude
        var deliveryCharge = ""
        var driverTip = ""
        var deliveryInstructions = ""
        var assoon = ""
        // delivery_time is the device clock at the moment of the call in 12-hour form, such as
        // "07:45 PM". It is not the slot the user chose.
        val orderTime = formatMili(System.currentTimeMillis(), "hh:mm a")!!

        // Offer, voucher, payment, reward, tax and charity fields are fixed here: zero amounts, an
        // unpaid "NP" status and "Pending". Only the customer, restaurant, order type, date,
        // subtotal, grand total and cart lines come from the model.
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
        // The delivery date is derived from firstDate. That is a label such as "Today" or
        // "Tomorrow" from getFirstDate, or the day of the slot the user picked.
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


        // The keys are the field names the offer check request carries. Every key is set
        // unconditionally except order_type.
        val parms = HashMap<String, String>()
        parms.put("customer_id", customerId.toString())
        parms.put("restaurant_id", restaurantId.toString())
        parms.put("customer_email", customerEmail)
        parms.put("customer_phone", customerPhone)
        parms.put("customer_name", customerName)
        parms.put("source_latitude", sourceLatitude!!)
        parms.put("source_longitude", sourceLongitude!!)
        parms.put("first_user", first_user)
        parms.put("destination_latitude", destination_latitude)
        parms.put("destination_longitude", destination_longitude)
        parms.put("flat_no", flat_no)
        parms.put("address", address)
        // order_type is added only for "delivery" or "pickup". With any other order type,
        // including an empty one after a closed check, the key is left out.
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
        // carts is the JSON array of upload lines that the cart callbacks keep in uploadCartArray.
        // Those lines are built only for logged-in users, and the offer check runs only for them.
        val jsonString = Gson().toJson(model.uploadCartArray)
        parms.put("carts", jsonString)
        return parms
    } catch (e: Exception) {
        e.printStackTrace()
        return HashMap()
    }
}

/**
 * Checks run in a fixed order, and the first failure wins: restaurant present, order type set,
 * delivery minimum, slot chosen, no invalid cart items, free-item offer complete. Each failure
 * raises one dialog or toast and returns false. Only the invalid-items step touches the database,
 * which is why this is a suspend function.
 */
suspend fun isValidOrder(
    model: CartViewModel?,
    context: Context,
    currency: String,
    database: AppDatabase,
    invalidCartItems: SnapshotStateList<CartItem>,
    dialogMessage: MutableState<String>,
    showCloseRestaurantDialog: MutableState<Boolean>,
    showInvalidCartItemsDialog: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    showOfferNotFulfillDialog: MutableState<Boolean>,
): Boolean {
    // A missing model or restaurant fails without any message.
    if (model?.restaurant?.value == null) return false
    // An empty order type is what onRestaurantOpeningChecked leaves when the restaurant is closed,
    // so it shows the closed dialog with the restaurant name.
    if (model.orderType.value.toNonNullString() == "") {
        dialogMessage.value =
            "Unfortunately, ${model.restaurant.value!!.restaurant_name} is currently closed"
        showCloseRestaurantDialog.value = true
        return false
    } else if (model.orderType.value == "delivery") {
        // The minimum applies to delivery only. For example, with a minimum of 10.0 and a subtotal
        // of 8.5, a toast shows the currency symbol, a space and the formatted minimum, and the
        // order is refused. Pickup skips this check.
        if (model.restaurant.value!!.minimum_order > model.cartSubtotal.value) {
            context.showCustomToast("Minimum order value is $currency ${format(
                model.restaurant.value!!.minimum_order
            )}")
            return false
        }
    }
    // firstSlot must be non-null here. An empty slot gets the delivery wording for delivery; every
    // other order type gets the collection wording.
    if (model.firstSlot!!.value.toNonNullString() == "") {
        if (model.orderType.value == "delivery") {
            context.showCustomToast("Please select delivery slot")
        } else {
            context.showCustomToast("Please select collection slot")
        }
        return false
    }

    // The database decides which stored items are invalid for the current order type. The list
    // behind the dialog is replaced with them, and the loading indicator is turned off so the
    // dialog is not covered.
    val invalidItems = getAllInvalidCartItems(
        appDatabase = database,
        orderType = model.orderType.value
    )
    if (invalidItems.isNotEmpty()) {
        showInvalidCartItemsDialog.value = true
        isLoading.value = false
        invalidCartItems.clear()
        invalidCartItems.addAll(invalidItems)
        return false
    }

    //this is for free item
    if (!model.voucherApplied.value && model.multiplePriceOfferApplied.value && !model.multiplPriceOfferApplicable.value) {
        if (model.appliedPriceOffer.value != null) {
            // This path runs only when no voucher is applied and a multiple-price offer is applied
            // but flagged not applicable. The free items' quantities are summed: for example, 1 +
            // 0 = 1.
            var freeQuantity = 0
            if (model.freeItems.size > 0) {
                for (freeItem in model.freeItems) {
                    freeQuantity += freeItem.quantity
                }
            }
            // The sum must equal the offer's quantity exactly. With offerQuantity 2 and a free
            // total of 1, the offer-not-fulfilled dialog opens and the order is refused. A total
            // above the offer quantity fails the same way.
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
    // The open path needs both a not-closed result and a non-empty order type. Anything else falls
    // through to the closed branch at the bottom.
    if (!isClosed && order_type.toNonNullString() != "") {
        if (order_type.toNonNullString() != "") {
            model.showDateUI.value = true
            model.enableDelivery.value = deliveryEnabled
            model.enableCollection.value = collectionEnabled
            // The saved order type is taken from the screen's selectedRestaurant argument. It is
            // honoured only while applySavedOrderType is still true, and that flag is cleared
            // right after, so it applies once per screen. "not_selected" in any letter case is
            // ignored.
            if (readApplySavedOrderType(applySavedOrderType) && savedOrderType.toNonNullString() != ""
                && !savedOrderType.equals("not_selected", true)
            ) {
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
                writeApplySavedOrderType(applySavedOrderType, false)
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
            // A slot the user already chose for the active mode wins. Otherwise the first slot
            // from the stored time slot response is used. selectedTimeSlot must be non-null here;
            // the screen raises this check only after a non-null slot response. With no active
            // mode the slot is empty.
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
            // The date follows the same rule as the slot: a date the user chose for the active
            // mode, else the first day that has slots, else empty.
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
            // Totals are recalculated only when an order type is set. With a voucher the voucher
            // is revalidated instead of running the plain calculation.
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
        // Closed: both modes are disabled and the order type is emptied. That empty order type is
        // what makes isValidOrder show the closed dialog later. The close message and alert are
        // raised here.
        model.enableDelivery.value = false
        model.enableCollection.value = false
        model.orderType.value = ""
        model.showDateUI.value = false
        writeCloseMessage(
            closeMessage,
            "Unfortunately, ${model.restaurant.value!!.restaurant_name} is currently closed"
        )
        writeClosedAlert(closedAlert, true)
    }
    // Both outcomes end here. Clearing validateRestaurantOpening stops the screen from composing
    // this check again. openingChecked is the screen's checkout-message flag and refreshState its
    // cart-reload flag, so the checkout message fetch and the cart reload start next.
    model.validateRestaurantOpening.value = false
    writeOpeningChecked(openingChecked, true)
    writeRefreshState(refreshState, true)
}

private fun readFlag13(state: MutableState<Boolean>): Boolean = state.value

// Receives the basket items; an empty basket may send the user back and clears the saved restaurant.
private fun onCartItemsLoaded(
    model: CartViewModel,
    pageName: String?,
    navController: NavController?,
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
    // The model list is cleared and refilled so it mirrors exactly what the database returned.
    model.cartItems.clear()
    if (cartItem.size > 0) {
        model.cartItems.addAll(cartItem)
        if (model.loggedInUser != null) {
            // Upload lines are built only for a logged-in user. genrateUploadCartArray skips its
            // callback for an empty list, but this branch always has items.
            genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
                onCartUploadArrayReady(model, uploadArray)
            }
        }
        // In the screen, cartChanged is the cart-total flag and uploadReady the upload flag. A
        // non-empty cart therefore triggers a total refresh and an online upload.
        writeCartChanged(cartChanged, true)
        writeRefreshState(refreshState, false)
        writeUploadReady(uploadReady, true)
    } else {
        // In the screen, cartEmpty is the delete-cart flag, so an empty basket also asks for the
        // online cart to be deleted for a logged-in user.
        writeCartEmpty(cartEmpty, true)
        // The pop happens only when the basket was opened from the home or restaurant menu page.
        // The shared navigated-back flag keeps it to a single pop, together with the check in the
        // screen's start-up effect.
        if ((pageName == "HOME_PAGE" || pageName == "RESTAURANT_MENU_PAGE")
            && !readNavigatedBack(navigatedBack)
        ) {
            writeNavigatedBack(navigatedBack, true)
            navController?.popBackStack()
        }
        writeEmptyBasketShown(emptyBasketShown, true)
        MyApp.ourInstance.myPreferences.deleteOrderRestaurant()
    }
    // The broadcast carries the count as a string extra. The screen sets the count to the loaded
    // list size just before calling here, so listeners receive the new count; for an empty cart
    // that is 0.
    if (context != null) {
        Log.e("TAG", "OnlineOrderBasket: cartCount  " + readCartCount(cartCount))
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("CART_COUNT").putExtra("COUNT", readCartCount(cartCount).toString()))
    }
}

private fun onCartUploadArrayReady(model: CartViewModel, uploadArray: ArrayList<UploadCartItems>) {
    // The array is replaced rather than appended, so lines from a previous build do not linger.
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
    // In the screen, updatingState is the increase-quantity flag. Clearing it ends the composition
    // of incrementItemQuantity. updateSuccess is the suggestions flag, so suggestions are
    // recomputed.
    writeUpdatingState(updatingState, false)
    writeUpdateSuccess(updateSuccess, true)
    // Only the entry with the same cartItemId is swapped for the updated copy; every other entry
    // is kept as is.
    model.cartItems.replaceAll { keepUpdatedItem(item, it) }
    Log.e("AcartBefore::", Gson().toJson(model.cartItems))
    // The upload lines are rebuilt from the updated list. Its callback raises the upload flag, so
    // the new quantity is sent online.
    if (model.loggedInUser != null) {
        genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
            onUpdatedUploadArrayReady(model, uploadArray = uploadArray, uploadReady = uploadReady)
        }
    }
    // The subtotal and count are re-read from the database after every quantity change.
    writeCartChanged(cartChanged, true)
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
    uploadArray: ArrayList<UploadCartItems>,
) {
    model.uploadCartArray.clear()
    model.uploadCartArray.addAll(uploadArray)
    writeUploadReady(uploadReady, true)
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
    // In the screen, deleteDialog is the decrease-quantity flag. Clearing it ends the composition
    // of decrementItemQuantity.
    writeDeleteDialog(deleteDialog, false)
    // With a null item the whole list is reloaded from the database, because the row is gone.
    // Suggestions are recomputed too, since a removed menu item can become a suggestion again.
    if (item == null) {
        writeRefreshState(refreshState, true)
        writeUpdateSuccess(updateSuccess, true)
    } else {
        // A non-null item means the quantity only went down, so it is swapped in place and the
        // upload lines are rebuilt.
        Log.e("DcartBefore::", Gson().toJson(model.cartItems))
        if (!model.cartItems.isEmpty()) {
            model.cartItems.replaceAll { keepChangedItem(item, it) }
        }
        if (model.loggedInUser != null) {
            genrateUploadCartArray(model.cartItems, model.loggedInUser?.id!!) { uploadArray ->
                onChangedUploadArrayReady(model, uploadArray = uploadArray, uploadReady = uploadReady)
            }
        }
    }
    // Runs in both cases, so the total is refreshed after a removal as well as after a decrease.
    writeCartChanged(cartChanged, true)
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
    uploadArray: ArrayList<UploadCartItems>,
) {
    model.uploadCartArray.clear()
    model.uploadCartArray.addAll(uploadArray)
    writeUploadReady(uploadReady, true)
}

internal fun writeUpdatingState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Used as the time slot dialog's dismiss action, so the state passed in is the flag that shows
 * that dialog.
 */
private fun onSheetDismissed(state: MutableState<Boolean>) {
    writeSheetShown(state, false)
}

private fun onTimeSlotSelected(model: CartViewModel, slotChosen: MutableState<Boolean>, selectedSlot: TimeSlot) {
    // Each mode keeps its own chosen date, time and slot. Switching between delivery and pickup
    // therefore restores each mode's own choice. A pickup slot is stored in selectedSlot and a
    // delivery slot in selectedSlotDelivery.
    if (model.orderType.value == "delivery") {
        model.selectedDeliveryDate.value = selectedSlot.day.toNonNullString()
        model.selectedDeliverySlot.value = selectedSlot.time.toNonNullString()
        model.selectedSlotDelivery.value = selectedSlot
    } else if (model.orderType.value == "pickup") {
        model.selectedPickupDate.value = selectedSlot.day.toNonNullString()
        model.selectedPickupSlot.value = selectedSlot.time.toNonNullString()
        model.selectedSlot.value = selectedSlot
    }
    // The active date and slot always follow the pick, whatever the order type. In the screen,
    // slotChosen is the offer-check flag, so the offer is checked again for the new time after the
    // totals are recalculated.
    model.firstDate.value = selectedSlot.day.toNonNullString()
    model.firstSlot.value = selectedSlot.time.toNonNullString()
    model.cartCalculations()
    writeSlotChosen(slotChosen, true)
}

private fun readResource144(state: State<Resource<*>?>): Resource<*>? = state.value

// A null reward clears the redeemed amount and hides the rewards.
private fun onRewardsPicked(model: CartViewModel, rewardsSheet: MutableState<Boolean>, rewards: Rewards?) {
    // In the screen this state is the rewards fetch flag. Clearing it first stops GetRewards from
    // reporting again on the next recomposition.
    writeRewardsSheet(rewardsSheet, false)
    if (rewards != null) {
        model.appliedRewards.value = rewards
        model.applyRewards()
    } else {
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
    // The dialog is closed. A cart reload is always requested, but the success flag is raised only
    // when a restaurant with a positive id is loaded.
    writeDialogState(dialogState, false)
    if (model.restaurant.value != null && model.restaurant.value!!.id > 0) {
        writeUpdateSuccess(updateSuccess, true)
    }
    writeRefreshState(refreshState, true)
}

private fun readFlag16(state: MutableState<Boolean>): Boolean = state.value

internal fun writeUpdateSuccess(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag19(state: MutableState<Boolean>): Boolean = state.value

internal fun writeItem2(state: MutableState<CartItem?>, item: CartItem?) {
    state.value = item
}

internal fun writeDeleteDialog(state: MutableState<Boolean>, value: Boolean) {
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

internal fun readCartCount(state: MutableIntState): Int = state.intValue

internal fun writeCount29(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun readText31(state: MutableState<String>): String = state.value

private fun readFlag33(state: MutableState<Boolean>): Boolean = state.value

internal fun writeDialogState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readNavigatedBack(state: MutableState<Boolean>): Boolean = state.value

private fun readApplySavedOrderType(state: MutableState<Boolean>): Boolean = state.value

/**
 * These setters and getters only read or assign the state they are given. Which screen flag each
 * one touches is decided by the argument order at the call sites in OnlineOrderBasket.
 */
private fun writeNavigatedBack(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeCloseMessage(state: MutableState<String>, value: String) { state.value = value }

private fun writeApplySavedOrderType(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeCartEmpty(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeRefreshState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeCartChanged(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeSheetShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeClosedAlert(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeRewardsSheet(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeOpeningChecked(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeUploadReady(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeEmptyBasketShown(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun writeSlotChosen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

// The toasts here are called with the context as an argument; this hands them to the extension.
private fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)

@Composable
fun UpdateCurrentAddress(
    selectedAddressModel: AddressModel?,
    selectedPostcode: Postcode?,
    addressModel: AddressModel?,
    onResult: (AddressModel?, String) -> Unit
) {
    // The text is "flat, address, zipcode". For example, flat 12, address High Street and zipcode
    // AB1 give "12, High Street, AB1". A null part prints as "null" through the template.
    var addressStr = ""
    // With no manual choice, the default address is returned together with its text. With a manual
    // choice, the text comes from that choice and the returned model is null. With neither, the
    // callback gets null and an empty string.
    val addressModelSelected = if (selectedAddressModel == null) {
        // User has not manually selected an address
        if (addressModel != null) {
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
    onResult(addressModelSelected, addressStr)
}

@Composable
fun UploadCartOnline(uploadCartResponse: BaseViewModel, customerId: String, cartItems: String, onApiResult: () -> Unit) {
    // Composed only while the screen's upload flag is raised and a user is logged in. The cart
    // lines arrive as a prepared JSON string.
    val uploadCartModel by uploadCartResponse.uploadCart.observeAsState()
    LaunchedEffect(key1 = true) {
        uploadCartResponse.uploadCartItems(customerId, cartItems,)
    }

    uploadCartModel?.let {
        when (it.status) {
            Status.LOADING -> {

            }
            // Success and error are handled the same way. The callback clears the caller's flag,
            // and the model is cleared so that a later upload does not react to this settled
            // result.
            Status.SUCCESS -> {
                onApiResult.invoke()
                uploadCartResponse.clearUploadCartModel()
            }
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
    // The effect restarts whenever a different cart item is passed. The screen also wraps this
    // call in key() on its decrease flag, so a new raise reruns it for the same item.
    LaunchedEffect(selectedCartItem) {
        val cartItem = withContext(Dispatchers.IO) { findCartItemForDecrement(appDatabase, selectedCartItem) }
        // check cartItem still exist or not
        cartItem ?: run {
            showCustomToast(context, "Item already removed")
            return@LaunchedEffect
        }

        // updateCode is passed to updateOrDeleteCartItem. It stays 1 when the item is at quantity
        // 1, or when the selected copy shows quantity 0; that path reports null, which the screen
        // treats as removal.
        var updateCode = 1
        var addIntoSamePosition = false
        cartItem?.let {
            // Example: quantity 3, menu_price 5.0 and addon_price 1.5 become quantity 2 and total
            // 2 × 6.5 = 13.0, with updateCode 2. The item is then reported back so it can be
            // replaced in place.
            if (it.quantity > 1 && selectedCartItem.quantity != 0) {
                updateCode = 2
                it.quantity = it.quantity - 1
                it.total = it.quantity * (it.menu_price + (it.addon_price))
                addIntoSamePosition = true
            }
        }

        withContext(Dispatchers.IO) {
            updateOrDeleteCartItem(appDatabase, updateCode, cartItem)
        }

        if (addIntoSamePosition) onUpdateItem(cartItem) else onUpdateItem(null)
    }
}

/**
 * Each cart row becomes one upload line carrying the given customer id. Size and add-ons are
 * merged into subaddons_name.
 */
fun genrateUploadCartArray(cartItems: SnapshotStateList<CartItem>, customerId: Int, onResult: (ArrayList<UploadCartItems>) -> Unit) {
    val uploadCartItems: ArrayList<UploadCartItems> = ArrayList()
    for (item in cartItems) {
        val uploadCartItem: UploadCartItems = UploadCartItems()
        // With both present the size comes first: "Large" and "Cheese" give "Large,Cheese". With
        // only a size it is "Large". With neither, addon_name is copied as it is, which may be
        // empty or null.
        if (item.addon_name.toNonNullString() != "") {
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
    // For an empty cart the callback is not called, so whatever upload array the model held before
    // is left unchanged.
    if (uploadCartItems.size > 0) onResult(uploadCartItems)
}

private fun getFirstDate(timeSlots: TimeSlots?): String {

    // A null set of slots and a set with no days both give "Closed". Otherwise the label is that
    // of the first of today, tomorrow and day after tomorrow with a non-empty slot string.
    timeSlots ?: return "Closed"
    var dateArray: String? = null

    if (timeSlots.today.toNonNullString() != "") {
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

/**
 * Returns the first slot of the first day that has any. The slot strings are comma-separated
 * lists, and a null set or no slots gives "Closed".
 */
private fun getFirstSlot(timeSlots: TimeSlots?, model: CartViewModel?): String {
    timeSlots ?: return "Closed"
    var timeArray: String? = null

    // A non-empty string splits into at least one item, so items[0] exists. For example, "10:00
    // AM,10:30 AM" gives "10:00 AM".
    if (timeSlots.today.toNonNullString() != "") {
        val items = timeSlots.today!!.split(",").toTypedArray()
        // If the restaurant's current status is exactly "Open" (case-sensitive here) and today has
        // slots, the first slot is "ASAP" instead of today's first time.
        if(model?.restaurant?.value?.currentStatus?.equals("Open") == true){
            return "ASAP"
        }
        timeArray = items[0]
        Log.e("TAG", "BasketFirstSlot: ${timeArray}")
        return timeArray
    }
    // The day after tomorrow is tried only when tomorrow's string is empty. It is reached through
    // the else branch of this check, and returns that day's first slot.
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

@Composable
fun GetRewards(rewardsViewModel: BaseViewModel, onApiResult: (Rewards?) -> Unit) {
    // Composed while the screen's rewards flag is raised. The request runs once per entry, and the
    // callback clears the flag.
    val rewardState = rewardsViewModel.fetchRewards.observeAsState()
    LaunchedEffect(Unit) {
        rewardsViewModel.fetchRewardsApi()
    }
    rewardState.value?.let { resource ->
        when (resource.status) {
            // SUCCESS hands over the rewards. ERROR hands over null, which the screen uses to zero
            // the redeemed amount and hide rewards. Loading and other statuses do nothing.
            ResourceStatus.SUCCESS -> {
                val result = resource.data as Rewards
                onApiResult(result)
            }
            ResourceStatus.ERROR -> {
                onApiResult(null)
            }
            else -> {}
        }
    }
}

@Composable
fun GetTip(
    scale: Float,
    itemViewState: TipModel,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (Float?) -> Unit
) {
    // A selected chip uses the primary colours; an unselected one is white with a grey border and
    // black text.
    val backgroundColor = if (isSelected) transparent_primary else white
    val borderColor = if (isSelected) primaryColor else grey
    val textColor = if (isSelected) primaryColor else black
    // All sizes scale together. At scale 1.5 the padding is 6 dp, the corner radius 60 dp, the
    // minimum width 75 dp and the text 18 sp.
    val padding = 4 * scale
    val cornerRadius = 40 * scale
    // The click lambda is remembered per callback and tip. Recompositions reuse it until either
    // one changes, and it reports the tip's amount, which may be null.
    val clickHandler = remember(onItemClick, itemViewState) { { onItemClick(itemViewState.amount) } }
    Box(
        modifier = Modifier.padding(horizontal = padding.dp, vertical = padding.dp),
        contentAlignment = Alignment.Center
    ) {
        CommonTextViewSize14(
            modifier = modifier
                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(backgroundColor)
                .border(BorderStroke((1 * scale).dp, borderColor), RoundedCornerShape(cornerRadius.dp))
                .padding(horizontal = (10 * scale).dp, vertical = padding.dp)
                .defaultMinSize(minWidth = (50 * scale).dp)
                .clickable(onClick = clickHandler),
            text = itemViewState.title,
            fontSize = 12.sp * scale,
            fontWeight = FontWeight(500),
            color = textColor,
            lineHeight = 21.sp * scale,
            fontFamily = montserratMediumFont,
            textAlign = TextAlign.Center,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnlineOrderBasket(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    selectedRestaurant: String = "",
    fromWhichScreen: String = "",
    baseViewModel: BaseViewModel = hiltViewModel(),
    viewModel: CartViewModel? = hiltViewModel<CartViewModel>()
) {
    // My Preferences
    val myPreferences = MyApp.ourInstance.myPreferences
    // The currency symbol and preferences are read from the app instance on each composition, not
    // remembered.
    val currencySymbolText = MyApp.ourInstance.myPreferences.currencySymbol()

    // App DataBase Manager
    val appDatabase = MyApp.appdataBase()

    // Remember Cart Item
    val cartItemState = remember { mutableStateOf<CartItem?>(null) }
    // Most states are kept both as objects and as delegated vars. The delegates serve this
    // function, while the objects go to the helpers and to OnlineOrderBasketContent, which raise
    // and clear the same flags.
    var cartItem by cartItemState

    // Remember Menu Item
    val menuItemState = remember { mutableStateOf<Menu?>(null) }
    var menuItem by menuItemState

    val showBottomSheetState = remember { mutableStateOf(false) }
    var showBottomSheet by showBottomSheetState

    // Remember Navigate Back
    val isNavigateBackState = remember { mutableStateOf(false) }
    var isNavigateBack by isNavigateBackState

    val increaseQuantityState = remember { mutableStateOf(false) }
    var increaseQuantity by increaseQuantityState
    val showSuggestionsState = remember { mutableStateOf(false) }
    var showSuggestions by showSuggestionsState
    val decreaseQuantityState = remember { mutableStateOf(false) }
    var decreaseQuantity by decreaseQuantityState
    val showDialogState = remember { mutableStateOf(false) }
    var showDialog by showDialogState

    // Remember Cart Items Restaurant id
    var cartItemsRestaurantId by remember { mutableIntStateOf(0) }

    // The cart count is kept as a state object so that onCartItemsLoaded can read the value
    // assigned just before it broadcasts.
    val cartCountState = remember { mutableIntStateOf(0) }
    var cartCount by cartCountState

    // Remember Selected Date
    var selectedDate by remember { mutableStateOf(currentDate("yyyy-MM-dd")) }

    val isAddingToCartState = remember { mutableStateOf(false) }
    var isAddingToCart by isAddingToCartState
    val showVoucherDialogState = remember { mutableStateOf(false) }
    var showVoucherDialog by showVoucherDialogState
    val restaurantStatusMessageState = remember { mutableStateOf("") }
    var restaurantStatusMessage by restaurantStatusMessageState
    var restaurantName by remember { mutableStateOf("") }
    var isRestaurantOpen by remember { mutableStateOf(true) }

    // Remember Show Loading UI
    val showLoadingUIState = remember { mutableStateOf(false) }
    var showLoadingUI by showLoadingUIState

    var isMenuLoaded by remember { mutableStateOf(false) }

    // Remember Show Empty UI
    val showEmptyUiState = remember { mutableStateOf(false) }
    var showEmptyUi by showEmptyUiState

    // Remember Update Cart Items
    val updateCartItemsState = remember { mutableStateOf(false) }
    var updateCartItems by updateCartItemsState

    val updateCartTotalState = remember { mutableStateOf(false) }
    var updateCartTotal by updateCartTotalState
    val showTimeSlotsDialogState = remember { mutableStateOf(false) }
    var showTimeSlotsDialog by showTimeSlotsDialogState
    val showClosedDialogState = remember { mutableStateOf(false) }
    var showClosedDialog by showClosedDialogState

    // Remember Fetch Restaurant Details
    var fetchRestaurantDetails by remember { mutableStateOf(false) }

    val cartItems = remember { mutableStateListOf<CartItem>() }
    var fetchRestaurantMenu by remember { mutableStateOf(false) }
    var fetchTimeSlots by remember { mutableStateOf(false) }
    val fetchRewardsState = remember { mutableStateOf(false) }
    var fetchRewards by fetchRewardsState
    val fetchCheckoutMessageState = remember { mutableStateOf(false) }
    var fetchCheckoutMessage by fetchCheckoutMessageState
    val uploadCartState = remember { mutableStateOf(false) }
    var uploadCart by uploadCartState
    val deleteCartState = remember { mutableStateOf(false) }
    var deleteCart by deleteCartState
    val fetchOfferCheckState = remember { mutableStateOf(false) }
    var fetchOfferCheck by fetchOfferCheckState
    val showRewardsDialogState = remember { mutableStateOf(false) }
    var showRewardsDialog by showRewardsDialogState
    var fetchProfileDetail by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val isFirstLoadState = remember { mutableStateOf(true) }
    // applySavedOrderType starts true and is cleared by the opening check, so the saved order type
    // is applied once per screen.
    val applySavedOrderType = remember { mutableStateOf(true) }
    var isFirstLoad by isFirstLoadState

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Local Context
    val context = LocalContext.current

    // Remember Getting Tip
    val gettingTipJSON = remember { mutableStateListOf<Any>() }
    // The tip and charge lists are cleared and refilled on every composition of this function.
    gettingTipJSON.clear()
    gettingTipJSON.addAll(getTip())

    // Remember Cart Charges JSON
    val cartChargesJSON = remember { mutableStateListOf<Any>() }
    cartChargesJSON.clear()
    cartChargesJSON.addAll(getCartCharges())

    // Remember Restaurant Is Tip
    var restaurantIsTip by remember { mutableStateOf(true) }

    // Onetime Call - Like "InitState" from LifeCycle
    LaunchedEffect(Unit) {
        // Check Logged-In User
        if (myPreferences.loggedInUser != null) {
            // The user from preferences is copied into the model, and the customer id is kept as
            // text for the offer check.
            viewModel!!.loggedInUser = myPreferences.loggedInUser
            viewModel.customerId.value =
                if (viewModel.loggedInUser != null) viewModel.loggedInUser?.id.toString() else ""
        }

        // Read the restaurant of the stored cart
        withContext(Dispatchers.IO) {
            // The restaurant id comes from the stored cart. A missing database or an empty cart
            // gives 0, which leads to the empty basket UI below.
            viewModel?.res_id?.value = appDatabase?.cartDao()?.getRestaurantId() ?: 0
        }

        // Check Postcode In App
        if (myPreferences.currentPostcode != null) {
            viewModel!!.defaultPostcode.value = myPreferences.currentPostcode!!
        }

        // Check Default Address In App
        if (myPreferences.currentAddress != null) {
            viewModel!!.defaultAddress.value = myPreferences.currentAddress!!
        }

        Log.e(
            "TAG",
            "BasketRestaurant: " + Gson().toJson(MyApp.ourInstance.myPreferences.orderRestaurant)
        )
        Log.e("TAG", "defaultAddress: " + myPreferences.currentAddress)

        // Check Site Setting
        viewModel!!.siteSettings.value = myPreferences.siteSetting!!

        // Check ID Of Restaurant
        if (viewModel.res_id.value > 0) {
            // A positive id starts the chain with the loader shown. The restaurant detail fetch
            // raises the menu and time slot fetches in turn.
            showLoadingUI = true
            fetchRestaurantDetails = true
            showEmptyUi = false
        } else {
            showLoadingUI = false
            fetchRestaurantDetails = false
            showEmptyUi = true

            // From the home or restaurant menu page an empty basket closes the screen. The shared
            // navigate-back flag ensures this happens once, even if onCartItemsLoaded also finds
            // the cart empty.
            if ((fromWhichScreen == "HOME_PAGE" || fromWhichScreen == "RESTAURANT_MENU_PAGE") &&
                !isNavigateBack
            ) {
                isNavigateBack = true
                navController?.popBackStack()
            }
        }
    }

    // Collect suggested menu items that are not in the cart yet
    if (showSuggestions) {
        // The remembered list lives only while this block is composed. Each time the flag is
        // raised again a new empty list is built, so no suggestions from an earlier run remain.
        val suggestionArray = remember { mutableStateListOf<Menu>() }
        // Keyed on the flag, so every raise of showSuggestions runs the scan once.
        LaunchedEffect(showSuggestions) {
            try {
                if (viewModel!!.listOfMenu.size > 0) {
                    val iterator = viewModel.listOfMenu.listIterator()
                    while (iterator.hasNext()) {
                        val menu = iterator.next()
                        // Only menu items with is_suggest equal to 1 are considered. Each one is
                        // then counted in the cart on the IO dispatcher; a count of 0 means it is
                        // not in the cart.
                        if (menu.is_suggest != 1) {
                            continue
                        }
                        var isNotInCart = false
                        withContext(Dispatchers.IO) {
                            isNotInCart = appDatabase?.cartDao()?.getMenuItemCartCounts(menu.id) == 0
                        }
                        if (isNotInCart) {
                            suggestionArray.add(menu)
                        }
                    }
                    // The results are published on the main thread, replacing the previous
                    // suggestions.
                    withContext(Dispatchers.Main) {
                        viewModel.cartSuggestions.clear()
                        viewModel.cartSuggestions.addAll(suggestionArray)
                    }
                    // The flag is cleared only when the menu list had entries. With an empty menu
                    // list the flag stays raised.
                    showSuggestions = false
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    if (fetchProfileDetail) {
        // While active, the user profile is requested once. On success it is saved to preferences
        // and copied into the model, and both outcomes clear the flag.
        val profileDetail by baseViewModel.getProfileDetail.observeAsState()
        LaunchedEffect(true) {
            baseViewModel.callProfileDetail()
        }
        when (profileDetail?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                val user = profileDetail!!.data
                myPreferences.saveLoggedInUser(user)
                viewModel!!.loggedInUser = user
                fetchProfileDetail = false
            }

            Status.ERROR -> {
                fetchProfileDetail = false
            }

            else -> {}
        }
    }

    if (fetchRestaurantDetails) {
        // The fetched restaurant, possibly null, is stored. Then menu and time slots are both
        // requested, so those two fetches run side by side.
        FetchRestaurantDetail(
            baseViewModel,
            viewModel!!.res_id.value.toString(),
            myPreferences
        ) { restaurant ->
            fetchRestaurantDetails = false
            viewModel.restaurant.value = restaurant
            fetchRestaurantMenu = true
            fetchTimeSlots = true
        }
    }

    if (fetchRestaurantMenu) {
        // The category lists are flattened into one menu list, which feeds the suggestions. The
        // cart count is read on the IO dispatcher, and the loader is hidden.
        FetchRestaurantMenuCategory(baseViewModel, viewModel!!.res_id.value.toString()) { menuList ->
            fetchRestaurantMenu = false
            viewModel.listOfMenu.clear()
            menuList?.forEach { category -> category?.menu?.let { viewModel.listOfMenu.addAll(it) } }
            isMenuLoaded = true
            showSuggestions = true
            scope.launch(Dispatchers.IO) {
                cartCount = appDatabase?.cartDao()?.getCartSummary()?.items ?: 0
            }
            showLoadingUI = false
        }
    }

    if (fetchTimeSlots) {
        FetchTimeSlots(
            baseViewModel,
            viewModel!!.res_id.value.toString(),
            selectedDate
        ) { response ->
            viewModel.selectedTimeSlot.value = response
            fetchTimeSlots = false
            showLoadingUI = false
            // With the restaurant and its slots known, the opening check picks the order type.
            if (response != null) viewModel.validateRestaurantOpening.value = true
        }
    }

    if (fetchCheckoutMessage && myPreferences.loggedInUser != null) {
        // The checkout message is fetched only for a logged-in user, using the order type chosen
        // by the opening check that raised this flag.
        val restaurantId = viewModel!!.restaurant.value?.id.toString()
        FetchCheckoutMessage(baseViewModel, restaurantId, viewModel.orderType.value) { messages ->
            fetchCheckoutMessage = false
            viewModel.listOfCheckoutMsg.clear()
            messages?.let { viewModel.listOfCheckoutMsg.addAll(it) }
        }
    }

    if (uploadCart && myPreferences.loggedInUser != null) {
        val userId = viewModel!!.loggedInUser?.id.toString()
        // The upload lines kept in the model are serialised at the time this block composes.
        val cartJson = Gson().toJson(viewModel.uploadCartArray)
        UploadCartOnline(baseViewModel, userId, cartJson) {
            uploadCart = false
        }
    }

    if (deleteCart) {
        // The online cart is deleted only for a logged-in user, and the callback clears the flag.
        if (viewModel!!.loggedInUser != null) {
            DeleteCartOnline(baseViewModel) {
                deleteCart = false
            }
        }
    }

    // The opening check is composed while its flag is up and a restaurant is loaded.
    // onRestaurantOpeningChecked clears the flag.
    if (viewModel!!.validateRestaurantOpening.value && viewModel.restaurant.value != null) {
        val restaurant = viewModel.restaurant.value!!
        // The time slot response must be non-null here. The time slot callback raises the flag
        // only for a non-null response.
        val timeSlotResponse = viewModel.selectedTimeSlot.value!!
        // The screen's selectedRestaurant argument is passed as the saved order type. The checkout
        // message and cart reload flags are passed as the "opening checked" and refresh states.
        validateRestaurantOpeningAndClosing(restaurant, timeSlotResponse) { isClosed, orderType, deliveryEnabled, collectionEnabled ->
            onRestaurantOpeningChecked(
                viewModel, selectedRestaurant, restaurantStatusMessageState, showClosedDialogState, applySavedOrderType,
                fetchCheckoutMessageState, updateCartItemsState, isClosed, orderType, deliveryEnabled, collectionEnabled,
            )
        }
    }

    if (updateCartItems) {
        // The count is set to the list size before onCartItemsLoaded, because that helper
        // broadcasts the count it reads from the state.
        updateCartAdapterAndAmount(appDatabase) { cartList ->
            updateCartItems = false
            cartCount = cartList.size
            onCartItemsLoaded(
                viewModel, fromWhichScreen, navController, context, updateCartTotalState, updateCartItemsState,
                uploadCartState, deleteCartState, isNavigateBackState, showEmptyUiState, cartCountState, cartList,
            )
        }
    }

    // key() on the flag gives the call a new identity each time the flag flips. Its LaunchedEffect
    // therefore restarts even when the same cart item is increased twice.
    key(increaseQuantity) {
        if (cartItem != null && increaseQuantity) {
            val localContext = LocalContext.current
            incrementItemQuantity(localContext, cartItem!!, appDatabase) { item ->
                onCartItemUpdated(viewModel, increaseQuantityState, showSuggestionsState, uploadCartState, updateCartTotalState, item)
            }
        }
    }

    // As with increase, the key on the flag restarts decrementItemQuantity for every new raise,
    // even for the same item.
    key(decreaseQuantity) {
        if (cartItem != null && decreaseQuantity) {
            val localContext = LocalContext.current
            decrementItemQuantity(localContext, cartItem!!, appDatabase) { item ->
                onCartItemDeleteResult(viewModel, decreaseQuantityState, updateCartItemsState, showSuggestionsState, uploadCartState, updateCartTotalState, item)
            }
        }
    }

    // Read the cart summary off the main thread, then publish it
    if (updateCartTotal) {
        // The flag is cleared during composition before launching, so one raise starts exactly one
        // database read. The results are applied on the main thread, and they raise the offer
        // check.
        updateCartTotal = false
        scope.launch(Dispatchers.IO) {
            try {
                val items = appDatabase?.cartDao()?.getCartSummary()!!.items
                val total = appDatabase?.cartDao()?.getCartSummary()!!.total
                scope.launch(Dispatchers.Main) {
                    cartCount = items
                    viewModel.cartSubtotal.value = total
                    fetchOfferCheck = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    if (showTimeSlotsDialog) {
        // The slots for the current order type are used, and that part of the response must be
        // present. For any other order type an empty TimeSlots is shown.
        var slots = TimeSlots()
        if (viewModel.orderType.value == "delivery") {
            slots = viewModel.selectedTimeSlot.value?.delivery!!
        } else if (viewModel.orderType.value == "pickup") {
            slots = viewModel.selectedTimeSlot.value?.pickup!!
        }
        // Without a first date no slots are known. A toast is shown and the flag is cleared
        // instead of opening the dialog.
        if (viewModel.firstDate.value.toNonNullString() != "") {
            var selectedSlot: TimeSlot? = if (viewModel.orderType.value == "delivery") {
                if (viewModel.selectedSlotDelivery.value != null) viewModel.selectedSlotDelivery.value else null
            } else if (viewModel.selectedSlot.value != null) {
                viewModel.selectedSlot.value
            } else {
                null
            }
            // When nothing was chosen and the first slot reads "asap" in any letter case, an ASAP
            // slot for today's yyyy-MM-dd date is built so that the dialog shows it as selected.
            if (selectedSlot == null &&
                viewModel.firstSlot.value.toNonNullString().equals("asap", true)
            ) {
                selectedSlot = TimeSlot()
                selectedSlot.name = "As soon as possible"
                selectedSlot.time = "Asap"
                selectedSlot.day = "Today"
                selectedSlot.date = formatMili(System.currentTimeMillis(), "yyyy-MM-dd")
            }
            // The ASAP option is offered only when the restaurant's status is "Open", ignoring
            // letter case.
            val isOpen = viewModel.restaurant.value?.currentStatus.equals("Open", true)
            // Choosing a slot goes through onTimeSlotSelected, which raises the offer check flag
            // so the offer is checked again.
            TimeSlotsDialog(
                onDismiss = { onSheetDismissed(showTimeSlotsDialogState) },
                timeSlots = slots,
                selectedSlots = selectedSlot,
                onDialogResult = { timeSlot -> onTimeSlotSelected(viewModel, fetchOfferCheckState, timeSlot) },
                showAsap = isOpen
            )
        } else {
            showCustomToast(context, "Sorry, Date and time slots are currently not available")
            showTimeSlotsDialog = false
        }
    }

    if (fetchOfferCheck && myPreferences.loggedInUser != null) {
        val offerCheckResponse by baseViewModel.offerCheckApi.observeAsState()
        // The request runs once per entry into this block. Because the flag is cleared on a
        // result, a later raise re-enters the block and starts a new call.
        LaunchedEffect(true) {
            baseViewModel.callOfferCheckApi(generateOfferCheckParams(viewModel))
        }
        if (offerCheckResponse != null) {
            when (offerCheckResponse?.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    if (offerCheckResponse?.data != null) {
                        viewModel.offerCheckOrder.value = offerCheckResponse?.data
                        // Taken once, so that the next raise of the flag waits for its own call's answer
                        baseViewModel.offerCheckApi.value = null
                        // The flag is cleared on a successful response with data, and also on an
                        // error, so a later raise runs the effect again.
                        fetchOfferCheck = false
                        // Rewards apply only when both the user and the restaurant allow them
                        if (myPreferences.rewardPoint != null) {
                            // Rewards are fetched only when the user's reward option and the
                            // restaurant's reward option are both "yes", ignoring case. In every
                            // other case the redeemed amount is zeroed and the voucher is
                            // revalidated with false.
                            val rewardOption = myPreferences.rewardPoint?.reward_option
                            if (rewardOption != null && rewardOption.equals("yes", true) &&
                                viewModel.restaurant.value != null
                            ) {
                                val restaurantRewardOption = viewModel.restaurant.value!!.reward_option
                                if (restaurantRewardOption != null &&
                                    restaurantRewardOption.equals("yes", true)
                                ) {
                                    fetchRewards = true
                                } else {
                                    viewModel.cartRedeem.value = 0.0f
                                    viewModel.validateVoucher(false)
                                }
                            } else {
                                viewModel.cartRedeem.value = 0.0f
                                viewModel.validateVoucher(false)
                            }
                        } else {
                            viewModel.cartRedeem.value = 0.0f
                            viewModel.validateVoucher(false)
                        }
                    }
                }

                // An error is logged, the stored result is cleared and the flag is dropped, so a
                // later raise can retry.
                Status.ERROR -> {
                    Log.e("TAG", "offerCheckObserver: " + offerCheckResponse?.message)
                    baseViewModel.offerCheckApi.value = null
                    fetchOfferCheck = false
                }

                else -> {}
            }
        }
    }

    if (fetchRewards && myPreferences.loggedInUser != null) {
        // The reward result closes the flag. A null result zeroes the redeemed amount and hides
        // rewards.
        GetRewards(baseViewModel) { rewards ->
            onRewardsPicked(viewModel, fetchRewardsState, rewards)
        }
    }

    if (isAddingToCart) {
        // menuItem must already be set by the content. After the item is added, the suggestions
        // and the cart list are refreshed.
        addItemToCart(menuItem!!, appDatabase) { _ ->
            isAddingToCart = false
            showSuggestions = true
            updateCartItems = true
        }
    }

    // WithDesignScale supplies the scale factor. The content gets the state objects themselves, so
    // its buttons raise the same flags this function reacts to.
    WithDesignScale {
        OnlineOrderBasketContent(
            scale = it,
            scope = scope,
            viewModel = viewModel,
            sheetState = sheetState,
            navController = navController,
            myPreferences = myPreferences,
            modifier = modifier,
            showBottomSheet = showBottomSheetState,
            cartItems = cartItems,
            cartItem = cartItemState,
            decreaseQuantity = decreaseQuantityState,
            fetchCheckoutMessage = fetchCheckoutMessageState,
            fetchOfferCheck = fetchOfferCheckState,
            isFirstLoad = isFirstLoadState,
            showClosedDialog = showClosedDialogState,
            restaurantStatusMessage = restaurantStatusMessageState,
            showVoucherDialog = showVoucherDialogState,
            menuItem = menuItemState,
            showSuggestions = showSuggestionsState,
            updateCartItems = updateCartItemsState,
            showDialog = showDialogState,
            showRewardsDialog = showRewardsDialogState,
            uploadCart = uploadCartState,
            showLoadingUI = showLoadingUIState,
            showEmptyUi = showEmptyUiState,
            database = appDatabase,
            currencySymbol = currencySymbolText,
            showTimeSlotsDialog = showTimeSlotsDialogState,
            increaseQuantity = increaseQuantityState,
            isAddingToCart = isAddingToCartState,
            context = context,
            cartCount = cartCountState
        )
    }
}

@Composable
fun updateCartAdapterAndAmount(
    appDatabase: AppDatabase?,
    onResult: (ArrayList<CartItem>) -> Unit,
) {
    val cartItemArrayList = ArrayList<CartItem>()
    var cartItems = ArrayList<CartItem>()
    // Runs once per entry. The screen clears its reload flag inside onResult, so the next raise
    // composes this again and reads afresh.
    LaunchedEffect(Unit) {
        try {
            cartItems.clear()
            cartItemArrayList.clear()
            withContext(Dispatchers.IO) {
                val data = appDatabase?.cartDao()?.getAll()
                data?.let { response ->
                    // If getAll gives null, onResult receives the empty list.
                    cartItems = ArrayList(response)
                }
            }
            // Called after the IO read returns, back on the effect's own context, with a copy of
            // the stored rows.
            onResult(cartItems)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Add to array::", "" + e.printStackTrace())
        }
    }
}

@Composable
fun incrementItemQuantity(
    context: Context,
    selectedCartItem: CartItem,
    appDatabase: AppDatabase?,
    onUpdateItem: (CartItem) -> Unit,
) {
    // The effect restarts when a different item is passed. The caller's key() on the increase flag
    // restarts it for the same item too.
    LaunchedEffect(selectedCartItem) {
        val cartItem = withContext(Dispatchers.IO) {
            findCartItemForIncrement(appDatabase, selectedCartItem)
        }
        cartItem?.let {
            // Example: quantity 2 with menu_price 4.0 and addon_price 0.5 becomes quantity 3 with
            // total 4.5 × 3 = 13.5. The row is written on the IO dispatcher, then the item is
            // reported back.
            it.quantity += 1
            it.total =
                (it.addon_price + it.menu_price) * it.quantity
            withContext(Dispatchers.IO) {
                updateCartItemForIncrement(appDatabase, it)
            }
            onUpdateItem(it)
        } ?: run {
            context.showCustomToast("Item already removed")
        }
    }
}
