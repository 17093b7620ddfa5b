/*
 * Decides whether the cart can switch to delivery. It asks getAllInvalidCartItems for the
 * "delivery" type. If that returns items, it loads them into the shared cart list and raises the
 * removal and order-type flags. Otherwise it selects delivery and raises the checkout-message and
 * offer-check flags.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.CartItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.local.database.AppDatabase
import com.alvarix.ui.menu.getAllInvalidCartItems

internal suspend fun checkDeliveryCart(appDatabase: AppDatabase,listCartItem: SnapshotStateList<CartItem>,viewModel: CartViewModel,removeItemDialog :MutableState<Boolean>,isChangeOrderType:MutableState<Boolean>,fetchCheckoutMessage:MutableState<Boolean>,fetchOfferCheck:MutableState<Boolean>) {
    val listInvalidCartItem=getAllInvalidCartItems(appDatabase,"delivery")
    if (listInvalidCartItem.isNotEmpty()){
            removeItemDialog.value = true
            isChangeOrderType.value = true
            // Clearing first leaves listCartItem holding exactly the returned items, replacing its
            // previous contents rather than appending to them.
            listCartItem.clear()
            listCartItem.addAll(listInvalidCartItem)
    }else{
        fetchCheckoutMessage.value = true
        fetchOfferCheck.value = true
        // The delivery and collection flags are set opposite, so at most one reads true.
        viewModel.deliveryClicked.value = true
        viewModel.collectionClicked.value = false
        viewModel.orderType.value = "delivery"
    }

}
