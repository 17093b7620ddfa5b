/*
 * Connects the view model's latest-order callback to a snapshot list, so each update replaces the
 * list's contents and logs every order.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.OrderHistory
import com.alvarix.ui.home.HomePageViewModel

suspend fun restaurantMenuPageSocketUpdate(
    homePageViewModel: HomePageViewModel,
    listOfOrder: SnapshotStateList<OrderHistory>
) {
    // Assigning this replaces any handler set earlier on the view model.
    homePageViewModel.onLastOrderUpdated = { latestOrders ->
        updateOrders(listOfOrder, latestOrders)
    }
}

private fun updateOrders(listOfOrder: MutableList<OrderHistory>, latestOrders: List<OrderHistory>) {
    // Clearing and refilling keeps the same list instance, so observers of it recompose instead of
    // holding a stale copy.
    listOfOrder.clear()
    listOfOrder.addAll(latestOrders)

    // Log the update
    listOfOrder.forEachIndexed { index, order ->
        Log.d("RestaurantMenuSocket", "  [$index] Order #${order.id} - ${order.status}")
    }
}
