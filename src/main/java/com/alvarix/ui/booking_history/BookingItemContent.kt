/*
 * Renders one reservation as a card in a two-page booking list, using page to choose between the
 * active and completed paging sources, and hands drawing to BookingList. The callbacks do not show
 * dialogs themselves. They write into MutableState holders passed in by the caller (selected
 * reservation, cancel dialog flag, booking id, restaurant name, rebook flag), and the caller
 * reacts to those values. Favourite toggles go through handleFavouriteChange, which updates the
 * favourite state and calls into the view model.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Reservation
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white

/* Card for one reservation of the active (page 0) or completed (page 1) list */
internal data class BookingItemContent(
    private val page: Int,
    private val activeFlow: LazyPagingItems<Reservation>,
    private val completedFlow: LazyPagingItems<Reservation>,
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController,
    private val listOfFavRestaurants: SnapshotStateList<Restaurant>,
    private val baseViewModel: BaseViewModel,
    private val selectedReservation: MutableState<Reservation?>,
    private val showCancelBookingDialog: MutableState<Boolean>,
    private val bookingId: MutableState<String>,
    private val restaurantName: MutableState<String>,
    private val openRebookTable: MutableState<Boolean>,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Page 0 reads activeFlow and any other page reads completedFlow, while isCompleteOrder
        // below is true only for page 1.
        val items = if (page == 0) activeFlow else completedFlow
        // Indexing LazyPagingItems returns the loaded item or null. It also tells the pager which
        // position is on screen, which can start loading more data. The assertion below expects
        // the item to be loaded.
        val reservation = items[index]
        // The visible depth comes from this shadow with a 30% black spot. At scale 1 it has 2 dp
        // elevation and 20 dp corners, matching the card's shape so the shadow follows the rounded
        // edge.
        val cardModifier = Modifier
            .padding(vertical = 6.dp * scale)
            .fillMaxWidth(1f)
            .shadow(
                elevation = 2.dp * scale,
                shape = RoundedCornerShape(20.dp * scale),
                spotColor = black.copy(alpha = 0.3f)
            )
        // Every Card elevation state is zero, so pressing or hovering never adds a second shadow
        // on top of the modifier's.
        Card(
            modifier = cardModifier,
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp * scale,
                pressedElevation = 0.dp * scale,
                focusedElevation = 0.dp * scale,
                hoveredElevation = 0.dp * scale
            ),
            shape = RoundedCornerShape(20.dp * scale),
            colors = CardDefaults.cardColors(containerColor = white)
        ) {
            // onAction is remembered per reservation, so its lambda is rebuilt only when the
            // reservation at this index changes.
            BookingList(
                 scale = scale,
                reservation = reservation!!,
                modifier = modifier,
                isCompleteOrder = page == 1,
                 navController = navController,
                listOfFavRestaurants = listOfFavRestaurants,
                onAction = remember(reservation) {
                    { res: Reservation, action: String ->
                        /* Handle booking action */
                        selectedReservation.value = res
                        // The match ignores case, so "Cancel" and "CANCEL" both open the dialog.
                        // Any other action string only updates selectedReservation.
                        if (action.equals("cancel", ignoreCase = true)) {
                            showCancelBookingDialog.value = true
                            // The booking id and name come from the captured reservation, not from
                            // res. An absent restaurant name goes through toNonNullString before
                            // being stored.
                            bookingId.value = reservation?.id.toString()
                            restaurantName.value =
                                toNonNullString(reservation?.restaurant?.restaurant_name)
                        } else if (action.equals("book_again", ignoreCase = true)) {
                            // This only raises the rebook flag. The reservation to rebook is the
                            // one just stored in selectedReservation.
                            openRebookTable.value = true;
                        }
                    }
                },
                onFavouriteChange = remember(baseViewModel) {
                    { restaurant: Restaurant, isFavourite: Boolean ->
                        handleFavouriteChange(
                            isResFavourite = isResFavourite,
                            selectedRestaurantId = selectedRestaurantId,
                            baseViewModel = baseViewModel,
                            isCallFavouriteApi = isCallFavouriteApi,
                            restaurant = restaurant,
                            isFavourite = isFavourite
                        )
                    }
                }
            )
        }
    }
}
