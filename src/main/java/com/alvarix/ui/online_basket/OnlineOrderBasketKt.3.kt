package com.alvarix.ui.online_basket

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Restaurant
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.TimeSlots
import com.alvarix.model.UploadCartItems
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.showCustomToast
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun updateCartAdapterAndAmount(
    appDatabase: AppDatabase?,
    onResult: (ArrayList<UploadCartItems>) -> Unit,
) {
    val cartItemArrayList = ArrayList<UploadCartItems>()
    var cartItems = ArrayList<UploadCartItems>()
    // Keyed on Unit, so the cart is loaded once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        try {
            cartItems.clear()
            cartItemArrayList.clear()
            withContext(Dispatchers.IO) {
                val data = appDatabase?.cartItemDao()?.getAll()
                data?.let { response ->
                    response.mapIndexed { index, uploadCartItems ->
                        uploadCartItems.no =
                            (index + 1).toString()
                        // A deal's menu_id becomes its addon ids joined by commas, skipping nulls:
                        // ids 4, null, 7 give "4,7".
                        if (uploadCartItems.is_deal) {
                            uploadCartItems.menu_id =
                                uploadCartItems.deals_addon_ids.mapNotNull {
                                    it.product_addon_id
                                }
                                    .joinToString(",")
                        }
                    }
                    // The items are changed in place and the result of mapIndexed is dropped, so
                    // this list holds the renumbered items. If getAll gives null, onResult
                    // receives the empty list.
                    cartItems = ArrayList(response)
                }
            }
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
    LaunchedEffect(selectedCartItem) {
        val cartItem = withContext(Dispatchers.IO) {
            // The row is read again rather than trusting selectedCartItem. Null means it was
            // deleted, which shows the toast.
            appDatabase?.cartItemDao()?.getCartItemById(selectedCartItem.id)
        }
        cartItem?.let {
            it.quantity += 1
            // With addon 1.5, menu 8 and quantity 3, the total is 28.5.
            it.total =
                (it.addon_price + it.menu_price) * it.quantity
            withContext(Dispatchers.IO) {
                appDatabase?.cartItemDao()
                    ?.update(it)
            }
            onUpdateItem(it)
        } ?: run {
            context.showCustomToast("Item already removed")
        }
    }
}

fun isSlotsAvailable(timeSlots: TimeSlots): Boolean {
    return timeSlots.today.toNonNullString().isNotEmpty()
}

@Composable
fun validateRestaurantOpeningAndClosing(
    restaurant: Restaurant,
    timeSlotsModel: TimeSlotResponse,
    onValidateRestaurant: (isRestaurantOpened: Boolean, deliveryType: String, deliveryButtonEnable: Boolean, pickUpButtonEnable: Boolean) -> Unit,
) {
    Log.e("TAG", "validateRestauran:")
    // The first argument is true only here: status is false, online_order is "no", or both
    // delivery and pickup are "no".
    if (restaurant.status && !(restaurant.online_order.equals(
            "no", true
        ) || (restaurant.restaurant_delivery.equals(
            "no", true
        ) && restaurant.restaurant_pickup.equals("no", true)))
    ) {
        // Delivery wins when both modes have slots. Each "yes" mode needs its slot list to be
        // non-null.
        if (restaurant.restaurant_delivery.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.delivery!!)
        ) {
            // Pickup stays enabled unless it is "no", even if it isn't "yes".
            val pickUpButtonEnable = !restaurant.restaurant_pickup.equals(
                "no", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
            Log.e("TAG", "validateRestauran:DELIVERY")
            onValidateRestaurant(
                false,
                "delivery",
                true,
                pickUpButtonEnable
            )
        } else if (restaurant.restaurant_pickup.equals(
                "yes", true
            ) && isSlotsAvailable(timeSlotsModel.pickup!!)
        ) {
            Log.e("TAG", "validateRestauran:PICKUP")
            onValidateRestaurant(false, "pickup", false, true)
        } else {
            Log.e("TAG", "validateRestauran:NOT_SELECTED")
            onValidateRestaurant(false, "", false, false)
        }
    } else {
        Log.e("TAG", "validateRestauran:1")
        onValidateRestaurant(true, "", false, false)
    }
}
