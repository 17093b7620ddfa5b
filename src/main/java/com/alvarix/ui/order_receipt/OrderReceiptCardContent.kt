/*
 * Shows an order's restaurant image as a square, cropped card that opens that restaurant's menu
 * when tapped. navigateToRestaurantMenu builds the route from NavigationItem.RESTAURANT_MENU and
 * the id of the first cart's restaurant. Both images call it through debounceClickable(800L).
 * Until the Coil painter reaches Success, the app logo is drawn on top as a tinted overlay, so
 * taps still lead to the menu.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.model.HistoryCart
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.debounceClickable

class OrderReceiptCardContent(
    private val modifier: Modifier,
    private val navController: NavController?,
    private val painter: AsyncImagePainter,
    private val scale: Float,
    private val cartView: () -> ArrayList<HistoryCart>?,
) {
    // Opens the menu of the restaurant of the first cart in the order
    private fun navigateToRestaurantMenu() {
        // A null navController makes every tap do nothing.
        if (navController != null) {
            val route = NavigationItem.RESTAURANT_MENU.route
            // Does nothing unless cartView returns a non-empty list whose first cart has a restaurant.
            // The list is read at tap time, not when the
            // card is built.
            val restaurant: Restaurant = cartView()?.firstOrNull()?.restaurant ?: return
            // The route has the form route/id. For example, a restaurant id of 42 gives
            // "<route>/42".
            navController.navigate("$route/${restaurant.id}")
        }
    }

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Box(
            modifier = with(columnScope) { modifier.align(Alignment.CenterHorizontally) },
            contentAlignment = Alignment.Center
        ) {
            // Calling fillMaxSize and then aspectRatio(1f) keeps the image square inside the box.
            // Crop fills that square without bars.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize().aspectRatio(1f)
                    .debounceClickable(800L) { navigateToRestaurantMenu() },
                contentScale = ContentScale.Crop
            )
            // App logo placeholder while the restaurant image is not loaded
            if (painter.state !is AsyncImagePainter.State.Success) Image(
                painter = painterResource(R.drawable.app_logo1),
                contentDescription = "",
                modifier = Modifier
                    .background(primaryColor.copy(0.4f))
                    .padding((5 * scale).dp)
                    .debounceClickable(800L) { navigateToRestaurantMenu() }
            )
        }
    }
}
