/*
 * Mirrors the delivery check for "pickup". Returned items replace the cart list and raise the
 * removal and order-type flags. An empty result selects collection and raises the checkout-message
 * and offer-check flags.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.CartItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.local.database.AppDatabase
import com.alvarix.ui.menu.getAllInvalidCartItems

internal suspend fun checkPickupCart(appDatabase: AppDatabase,listCartItem: SnapshotStateList<CartItem>,viewModel: CartViewModel,removeItemDialog :MutableState<Boolean>,isChangeOrderType:MutableState<Boolean>,fetchCheckoutMessage:MutableState<Boolean>,fetchOfferCheck:MutableState<Boolean>) {
    val listInvalidCartItem=getAllInvalidCartItems(appDatabase,"pickup")
    if (listInvalidCartItem.isNotEmpty()){
        removeItemDialog.value = true
        isChangeOrderType.value = true
        // Clearing before addAll makes listCartItem contain only the returned items.
        listCartItem.clear()
        listCartItem.addAll(listInvalidCartItem)
    }else{
        // Collection is set true and delivery false, so the two flags never both read true after
        // this branch.
        viewModel.collectionClicked.value = true
        viewModel.deliveryClicked.value =false
        viewModel.orderType.value = "pickup"
        fetchCheckoutMessage.value = true
        fetchOfferCheck.value = true
    }

}
