package com.alvarix.ui.online_basket

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.TimeSlots
import com.alvarix.model.UploadCartItems
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.formatDate
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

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
