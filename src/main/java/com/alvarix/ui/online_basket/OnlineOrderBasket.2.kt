package com.alvarix.ui.online_basket

import S0.b0_2
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu.getAllInvalidCartItems
import com.alvarix.utils.format
import com.alvarix.utils.formatMili
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import f1.p_2
import android.content.Context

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
